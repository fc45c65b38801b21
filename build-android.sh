#!/usr/bin/env bash
# Build step run by Maven at generate-sources (argument: the build folder, default target): unpacks the AARs that Maven copied
# (their classes into the output folders), then makes R and target/resources.ap_
# with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
T=$(realpath -m "${1:-target}")
mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r
res_args=()
pkgs=()
for kind in main test; do
  out=$T/classes
  [ $kind = test ] && out=$T/test-classes
  for aar in $T/aars/$kind/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar-x/$kind/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
      mkdir -p "$d"
      unzip -qo "$aar" -d "$d"
      [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$d/classes"
    fi
    [ -d "$d/classes" ] && cp -r "$d/classes/." $out/
    if [ $kind = main ]; then
      [ -d "$d/res" ] && res_args+=(-S "$d/res")
      if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
      fi
    fi
  done
  rm -f $out/META-INF/MANIFEST.MF
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  ${extra:+--extra-packages "$extra"}
# aapt writes a Manifest.java into every package when the manifest declares a <permission>: the app has its own.
find $T/generated-sources/r -name Manifest.java -delete
cfg=$T/test-classes/com/android/tools
mkdir -p $cfg
cat > $cfg/test_config.properties <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.example.administrator.wangjie
PROPS

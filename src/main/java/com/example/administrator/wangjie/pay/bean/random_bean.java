/*
 * Serializable holder for four strings: random_key, license, rsa_public_content and random_value.
 * The getters and setters are named after the underscored fields, such as getRandom_key. No field
 * is checked or defaulted, so each one stays null until it is set.
 */
package com.example.administrator.wangjie.pay.bean;

import java.io.Serializable;

public class random_bean implements Serializable {
    private String random_key;
    private String license;
    private String rsa_public_content;
    private String random_value;

    public String getRandom_key() {
        return random_key;
    }

    public void setRandom_key(String random_key) {
        this.random_key = random_key;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getRsa_public_content() {
        return rsa_public_content;
    }

    public void setRsa_public_content(String rsa_public_content) {
        this.rsa_public_content = rsa_public_content;
    }

    public String getRandom_value() {
        return random_value;
    }

    public void setRandom_value(String random_value) {
        this.random_value = random_value;
    }
}

/*
 * Keeps conversation objects in an in-memory cache in front of ConversationDao storage, with one
 * shared instance handed out by getInstance. Cache keys are built from the conversation type, the
 * target id and, for single chats only, the app key. Load calls look in the cache first and fall
 * back to storage. Setters write storage first and then patch the cached object if there is one,
 * so a conversation that is not cached is changed only in storage. getConversations compares the
 * stored row count with the cache size to decide whether to rebuild the cache. Log tags, log
 * messages and ContentValues column keys come from a string table that the static initializer
 * fills.
 */
package cn.zensaro.biz.conversation;

import android.content.ContentValues;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.zensaro.support.cache.Cache;
import cn.zensaro.support.cache.impl.LruCache;
import cn.zensaro.biz.ClientState;
import cn.zensaro.biz.dao.ConversationDao;
import cn.zensaro.biz.callback.CallbackHelper;
import cn.zensaro.biz.chatroom.BaseConversation;
import cn.zensaro.biz.chatroom.ChatMessage;
import cn.zensaro.biz.chatroom.GroupInfo2;
import cn.zensaro.biz.chatroom.UserDisplay;
import cn.zensaro.biz.notify.ConversationNotifier;
import cn.zensaro.common.logging.Logger;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConversationManager {

	/**
	 * Table of 31 strings filled once by the static block; index 1 is the tag passed to every
	 * Logger call in this class, and other indexes serve as messages or ContentValues column keys.
	 */
	private static final String[] strings;
	/**
	 * Holds the objects that the setters below patch in place; an entry exists only after
	 * addToCache has stored it.
	 */
	private Cache<String, BaseConversation> cache;
	private static ConversationManager instance;
	/**
	 * Set to File.separator at the end of the static block and placed between target id and app
	 * key in single-chat keys.
	 */
	private static final String separator;

	/**
	 * A null conversation is logged and reported as false; otherwise any entry under the same key
	 * is replaced, so the most recently added object wins.
	 */
	private boolean addToCache(BaseConversation conv) {
		if (conv == null) {
			Logger.warn(strings[1], strings[8]);
			return false;
		}
		// The key comes from the object's own fields, while lookups build it from caller
		// arguments, so both must agree for a hit; e.g. single "alice" with app key "k1" gives
		// "alice" + separator + "k1".
		String key = buildKey(conv.getType(), conv.getTargetId(),
				conv.getTargetAppKey());
		this.cache.put(key, conv);
		return true;
	}

	/**
	 * Group keys are the bare id, so group "42" maps to "42" whatever app key is passed; a null
	 * single-chat app key is concatenated as the text "null".
	 */
	private static String buildKey(ConversationType type, String id, String appKey) {
		String target = id;
		if (type == ConversationType.single) {
			target = target + separator + appKey;
		}
		return target;
	}

	/**
	 * Clear cached conversations.
	 */
	public void clearCache() {
		// Only memory is cleared; the next getConversations sees that the sizes differ (unless
		// storage is empty) and reloads everything.
		this.cache.clear();
	}

	/**
	 * Sums the unread message counts of all conversations that are not in
	 * no-disturb mode.
	 */
	public static void fillUnreadCount(AtomicInteger counter) {
		// The sum goes through getConversations, so this call may rebuild the cache. Example:
		// unread 2, 5 (no-disturb) and 1 give 3, and set overwrites the counter rather than adding
		// to it.
		int count = 0;
		for (BaseConversation conv : getInstance().getConversations(false, null)) {
			if (conv.isNoDisturb()) {
				continue;
			}
			count += conv.getUnReadMsgCnt();
		}
		counter.set(count);
	}

	public static int getUnreadCount(ConversationType type, String targetId,
			String appKey) {
		// Reads storage directly and never consults or fills the cache.
		return ConversationDao.queryUnreadCount(type, targetId, appKey);
	}

	/**
	 * Reachable only through getInstance.
	 */
	private ConversationManager() {
		this.cache = new LruCache<String, BaseConversation>();
	}

	/**
	 * Lazy singleton; synchronizing on the class makes concurrent first calls share one instance.
	 */
	public synchronized static ConversationManager getInstance() {
		if (instance == null) {
			instance = new ConversationManager();
		}
		return instance;
	}

	/**
	 * Never falls back to storage; a null or empty target id is logged and yields null without
	 * touching the cache.
	 */
	private BaseConversation getCached(ConversationType type, String targetId,
			String appKey) {
		if (TextUtils.isEmpty(targetId)) {
			Logger.warn(strings[1], strings[30]);
			return null;
		}
		String key = buildKey(type, targetId, appKey);
		if (!TextUtils.isEmpty(key)) {
			return this.cache.get(key);
		}
		Logger.warn(strings[1], strings[30]);
		return null;
	}

	/**
	 * Get group conversation by group id.
	 */
	public BaseConversation getGroupConversation(long groupId) {
		// The id becomes its decimal text (42 becomes "42"); the empty app key is harmless because
		// group keys ignore it.
		return getOrCreateConversation(ConversationType.group,
				String.valueOf(groupId), "");
	}

	/**
	 * Get single conversation by user id.
	 */
	public BaseConversation getSingleConversation(String userName,
			String appKey) {
		return getOrCreateConversation(ConversationType.single, userName,
				appKey);
	}

	/**
	 * Gets the conversation from storage and puts it into the cache.
	 *
	 * @param type
	 *            conversation type
	 * @param targetId
	 *            if conversation is single, targetId is username; if
	 *            conversation is group, targetId is group id.
	 */
	public BaseConversation getOrCreateConversation(ConversationType type,
			String targetId, String appKey) {
		// The returned object always replaces any cached one under its key, so callers holding an
		// earlier object stop seeing updates that the setters apply to the cached copy.
		BaseConversation conversation = ConversationDao.getOrCreate(type, targetId,
				appKey);
		addToCache(conversation);
		return conversation;
	}

	public BaseConversation createConversation(ConversationType type,
			String targetId, String appKey, String target, long date) {
		// Inserts a new stored row and caches the returned object, replacing any entry with the
		// same key.
		BaseConversation conv = ConversationDao.insert(type, targetId, appKey, target,
				date, false);
		addToCache(conv);
		return conv;
	}

	/**
	 * Load group conversation by group id.
	 */
	public BaseConversation loadGroupConversation(long groupId) {
		return loadConversation(ConversationType.group, String.valueOf(groupId),
				"");
	}

	/**
	 * Load single conversation by username.
	 */
	public BaseConversation loadSingleConversation(String userName,
			String appKey) {
		return loadConversation(ConversationType.single, userName, appKey);
	}

	/**
	 * Load conversation from the cache, or from storage if it is not cached.
	 */
	public BaseConversation loadConversation(ConversationType type,
			String targetId, String appKey) {
		// Returns null when the connection check fails, so null means either not connected or not
		// found.
		if (!CallbackHelper.checkConnectedCallback(strings[9], null)) {
			return null;
		}
		// For single chats an empty app key becomes the default from JCoreInterface, so ("alice",
		// "") and ("alice", defaultKey) resolve to the same conversation.
		if (ConversationType.single == type && TextUtils.isEmpty(appKey)) {
			appKey = JCoreInterface.getAppKey();
		}
		// Storage is queried only on a cache miss; a storage miss returns null and creates
		// nothing.
		BaseConversation conv = getCached(type, targetId, appKey);
		if (conv == null) {
			conv = ConversationDao.query(type, targetId, appKey);
			if (conv != null) {
				addToCache(conv);
			}
		}
		return conv;
	}

	/**
	 * Remove single conversation by username.
	 */
	public boolean removeSingleConversation(String username, String appKey) {
		// Checks the connection before delegating, with its own message from the table.
		if (!CallbackHelper.checkConnectedCallback(strings[10], null)) {
			return false;
		}
		return removeConversation(ConversationType.single, username, appKey);
	}

	/**
	 * Remove conversation by id.
	 */
	public synchronized boolean removeConversation(ConversationType type,
			String targetId, String appKey) {
		// Normalized the same way as in loadConversation so the lookup and the cache key below
		// match.
		if (ConversationType.single == type && TextUtils.isEmpty(appKey)) {
			appKey = JCoreInterface.getAppKey();
		}
		// A null here, whether from a failed connection check or no stored conversation, is
		// reported as true with nothing deleted.
		BaseConversation conv = loadConversation(type, targetId, appKey);
		if (conv == null) {
			return true;
		}
		// Deletion uses the conversation's local id as well as its key fields.
		ConversationDao.delete(type, targetId, appKey, conv.getLocalId());
		// Mirrors fillUnreadCount, which skips no-disturb conversations; e.g. 4 unread lowers the
		// global total by 4.
		if (!conv.isNoDisturb()) {
			ClientState.addUnreadCount(-conv.getUnReadMsgCnt());
		}
		// Listeners are told before the cache entry is removed, so they can still load the cached
		// object during the callback.
		ConversationNotifier.getInstance().onConversationRemoved(targetId, appKey);
		if (TextUtils.isEmpty(targetId)) {
			Logger.warn(strings[1], strings[7]);
		} else {
			// Built from the normalized arguments, matching the key that loadConversation used.
			String key = buildKey(type, targetId, appKey);
			this.cache.remove(key);
		}
		return true;
	}

	/**
	 * Clear conversation unread message count in storage and in the cache.
	 */
	public boolean clearUnreadCount(ConversationType type, String username,
			String appKey) {
		// Storage is reset whether or not the conversation is cached; the global unread total in
		// ClientState is not adjusted here.
		ConversationDao.resetUnreadCount(type, username, appKey);
		BaseConversation conv = getCached(type, username, appKey);
		if (conv != null) {
			conv.setUnreadCount(0);
			return true;
		} else {
			Logger.info(strings[1], strings[0]);
			return true;
		}
	}

	/**
	 * Set conversation last message update date.
	 */
	public boolean setLastMsgDate(ConversationType type, String targetId,
			String appKey, long date) {
		ContentValues values = new ContentValues();
		// strings[3] is the column key that receives the date.
		values.put(strings[3], date);
		ConversationDao.update(type, targetId, appKey, values);
		BaseConversation conv = getCached(type, targetId, appKey);
		if (conv != null) {
			conv.setLastMsgDate(date);
			// Refresh runs after the new date is set, so it sees the updated value.
			conv.refresh();
		} else {
			Logger.info(strings[1], strings[2]);
		}
		return true;
	}

	/**
	 * Set conversation unread message count in storage and in the cache.
	 */
	public boolean setUnreadCount(ConversationType type, String username,
			String appKey, int amount, boolean origin) {
		boolean updated = false;
		ContentValues values = new ContentValues();
		values.put(strings[29], amount);
		// When origin is true the unconditional update counts as success; otherwise tryUpdate's
		// result decides, and on false the cache is left untouched and false is returned.
		if (origin) {
			ConversationDao.update(type, username, appKey, values);
			updated = true;
		} else {
			updated = ConversationDao.tryUpdate(type, username, appKey, values);
		}
		if (updated) {
			BaseConversation conv = getCached(type, username, appKey);
			if (conv != null) {
				conv.setUnreadCount(amount);
			} else {
				Logger.info(strings[1], strings[2]);
			}
		}
		return updated;
	}

	/**
	 * Update conversation last message.
	 */
	public boolean updateLastMessage(ConversationType type, String targetId,
			String appKey, ChatMessage msg) {
		// Storage is updated even when msg is null or not cached.
		ConversationDao.updateLatestMessage(type, targetId, appKey, msg);
		BaseConversation conv = getCached(type, targetId, appKey);
		if (conv != null) {
			String last = "";
			if (msg != null) {
				conv.setLatestMessage(msg);
				conv.setLatestType(msg.getContentType());
				conv.setLatestTime(msg.getCreateTime());
				// Only text and prompt content supply preview text; for any other type the method
				// returns after setting message, type and time, leaving the previous latest text
				// unchanged.
				if (ContentType.text == msg.getContentType()) {
					last = ((TextContent) msg.getContent()).getText();
				} else if (ContentType.prompt == msg.getContentType()) {
					last = ((PromptContent) msg.getContent()).getPromptText();
				} else {
					return true;
				}
			} else {
				// A null message clears the latest message and resets type to text and preview to
				// ""; the latest time is kept.
				conv.setLatestMessage(null);
				conv.setLatestType(ContentType.text);
			}
			conv.setLatestText(last);
		} else {
			Logger.info(strings[1], strings[2]);
		}
		return true;
	}

	/**
	 * Set conversation extra.
	 */
	public boolean setExtra(ConversationType type, String targetId,
			String appKey, String extra) {
		// The cached copy is patched only when storage reports success, and that result is
		// returned.
		boolean bool = ConversationDao.updateExtra(type, targetId, appKey, extra);
		if (bool) {
			BaseConversation conv = getCached(type, targetId, appKey);
			if (conv != null) {
				conv.setExtra(extra);
			} else {
				Logger.info(strings[1], strings[2]);
			}
		}
		return bool;
	}

	/**
	 * Set user conversation display title.
	 */
	public boolean setConversationTitle(ConversationType type, String username,
			String appKey, String title) {
		ConversationDao.updateTitle(type, username, appKey, title);
		BaseConversation conv = getCached(type, username, appKey);
		if (conv != null) {
			// Title and display title both receive the same value.
			conv.setTitle(title);
			conv.setDisplayTitle(title);
		} else {
			Logger.info(strings[1], strings[2]);
		}
		return true;
	}

	/**
	 * Set user conversation signature.
	 */
	public boolean setConversationSignature(ConversationType type, String username,
			String appKey, String signature) {
		// Storage is written first; the cached copy follows only if present, and true is returned
		// either way.
		ConversationDao.updateSignature(type, username, appKey, signature);
		BaseConversation conv = getCached(type, username, appKey);
		if (conv != null) {
			conv.setSignature(signature);
		} else {
			Logger.info(strings[1], strings[2]);
		}
		return true;
	}

	/**
	 * Update the cached user info of a single conversation.
	 */
	public boolean updateTargetInfo(String usename, String appKey,
			ContentValues values) {
		// Stays false unless the friend key holds exactly 1.
		boolean flag = false;
		if (values == null) {
			Logger.warn(strings[1], strings[19]);
			return false;
		}
		// Only cached single conversations are patched; an uncached one returns true with nothing
		// changed, and storage is not written here.
		BaseConversation conv = getCached(ConversationType.single, usename,
				appKey);
		if (conv != null) {
			Object tar = conv.getTargetInfo();
			// A cached conversation with no target info returns false, unlike the uncached case.
			if (tar == null) {
				Logger.info(strings[1], strings[2]);
				return false;
			}
			Logger.info(strings[1], strings[24]
					+ values.toString());
			// Each key present in values is copied onto the UserDisplay; absent keys leave those
			// fields untouched.
			if (values.containsKey(strings[14])) {
				((UserDisplay) tar).setUserName(values.getAsString(strings[14]));
			}
			if (values.containsKey(strings[23])) {
				((UserDisplay) tar).setAvatarMediaId(values.getAsString(strings[23]));
			}
			if (values.containsKey(strings[18])) {
				((UserDisplay) tar).setAppKey(values.getAsString(strings[18]));
			}
			// Keys read through getAsInteger or getAsLong must hold convertible numbers, since the
			// result is unboxed directly.
			if (values.containsKey(strings[26])) {
				((UserDisplay) tar).setGender(values.getAsInteger(strings[26]).intValue());
			}
			if (values.containsKey(strings[15])) {
				((UserDisplay) tar).setBirthday(values.getAsString(strings[15]));
			}
			if (values.containsKey(strings[28])) {
				((UserDisplay) tar).setNickname(values.getAsString(strings[28]));
			}
			if (values.containsKey(strings[17])) {
				((UserDisplay) tar).setSignature(values.getAsString(strings[17]));
			}
			if (values.containsKey(strings[16])) {
				((UserDisplay) tar).setRegion(values.getAsString(strings[16]));
			}
			if (values.containsKey(strings[25])) {
				((UserDisplay) tar).setStar(values.getAsInteger(strings[25]).intValue());
			}
			if (values.containsKey(strings[13])) {
				((UserDisplay) tar).setNotename(values.getAsString(strings[13]));
			}
			if (values.containsKey(strings[20])) {
				((UserDisplay) tar).setNoteText(values.getAsString(strings[20]));
			}
			if (values.containsKey(strings[11])) {
				((UserDisplay) tar).setUserId(values.getAsLong(strings[11]).longValue());
			}
			// The blacklist value is logged before it is applied.
			if (values.containsKey(strings[12])) {
				Logger.info(strings[1],
						strings[21] + values.getAsInteger(strings[12]));
				((UserDisplay) tar).setBlacklist(values.getAsInteger(strings[12]).intValue());
			}
			if (values.containsKey(strings[27])) {
				int support = values.getAsInteger(strings[27]).intValue();
				// Only 1 marks a friend; 0, 2 or any other value sets false.
				if (support == 1) {
					flag = true;
				}
				((UserDisplay) tar).setFriend(flag);
			}
			if (values.containsKey(strings[22])) {
				((UserDisplay) tar).setAddress(values.getAsString(strings[22]));
			}
		}
		return true;
	}

	public List<BaseConversation> getConversations(boolean sort,
			ConversationType type) {
		List<BaseConversation> convsList = new ArrayList<BaseConversation>();
		Collection<BaseConversation> cachedConvs = this.cache.values();
		// Counts every stored row, regardless of type.
		int count = ConversationDao.count(null, null);
		Logger.info(strings[1], strings[6] + count
				+ strings[5] + cachedConvs.size());
		// Only sizes are compared. Example: 5 stored and 3 cached reloads all 5 and re-adds them,
		// replacing cached objects that share a key; matching counts return the cached objects as
		// they are.
		if (count != cachedConvs.size()) {
			ConversationDao.queryAll(convsList);
			// Rebuild the cache from storage.
			for (BaseConversation conv : convsList) {
				addToCache(conv);
			}
		} else {
			convsList.addAll(cachedConvs);
		}
		Logger.info(strings[1], strings[4]
				+ convsList.size());
		// A null type keeps every conversation; filtering edits only the new list, not the cache.
		if (type != null) {
			for (Iterator<BaseConversation> ite = convsList.iterator(); ite
					.hasNext();) {
				BaseConversation conv = ite.next();
				if (conv.getType() != type) {
					ite.remove();
				}
			}
		}
		// Sorting is optional and also acts only on the returned list.
		if (sort) {
			Collections.sort(convsList, new ConversationDateComparator());
		}
		return convsList;
	}

	/**
	 * Clear the silent flag of every cached group conversation.
	 */
	public void clearGroupSilentFlag() {
		// Every group entry's target info is treated as GroupInfo2, so group conversations must
		// carry that type.
		for (BaseConversation conv : this.cache.values()) {
			if (ConversationType.group == conv
					.getType()) {
				((GroupInfo2) conv.getTargetInfo()).setSilentFlag(0);
			}
		}
	}

	/**
	 * Clear the notify flag of every cached group conversation.
	 */
	public void clearGroupNotifyFlag() {
		// Walks a copy of the cached values rather than the live collection.
		for (BaseConversation conv : new ArrayList<BaseConversation>(
				this.cache.values())) {
			if (ConversationType.group == conv
					.getType()) {
				((GroupInfo2) conv.getTargetInfo()).setNotifyFlag(0);
			}
		}
	}

	/**
	 * Orders conversations by last message date, newest first.
	 */
	private final class ConversationDateComparator implements
			Comparator<BaseConversation> {

		@Override
		public int compare(BaseConversation lhs, BaseConversation rhs) {
			// Larger dates sort first; e.g. dates 100, 300 and 200 become 300, 200, 100, and ties
			// return 0, so Collections.sort keeps their earlier order.
			if (lhs.getLastMsgDate() > rhs.getLastMsgDate()) {
				return -1;
			} else if (lhs.getLastMsgDate() < rhs.getLastMsgDate()) {
				return 1;
			} else {
				return 0;
			}
		}

	}

	/**
	 * Decodes the string table.
	 */
	static {
		// 31 slots; the default case fills slot 0 and cases 0 through 29 fill slots 1 through 30.
		String[] s = new String[31];
		String key = "";
		int index = -1;
		int i = 0;
		// Each outer pass turns the current key text into one table entry, then resets key and
		// moves on to the next slot.
		outer: while (true) {
			char[] chars = key.toCharArray();
			int l = chars.length;
			int pos;
			boolean decode;
			// Keys of length 0 or 1 begin in decode mode; longer keys first go through the
			// end-of-string check.
			if (l <= 1) {
				pos = 0;
				decode = true;
			} else {
				pos = 0;
				decode = false;
			}
			while (true) {
				if (decode) {
					int i3 = pos;
					while (true) {
						char ch = chars[pos];
						int key1;
						// Each character is XORed with one of five constants chosen by its
						// position modulo 5.
						switch (i3 % 5) {
						case 0:
							key1 = 106;
							break;
						case 1:
							key1 = 81;
							break;
						case 2:
							key1 = 120;
							break;
						case 3:
							key1 = 21;
							break;
						default:
							key1 = 92;
							break;
						}
						chars[pos] = (char) (ch ^ key1);
						i3++;
						// For a non-empty key only one character is transformed per inner pass
						// before control returns to the length check.
						if (l != 0) {
							break;
						}
						pos = l;
					}
					pos = i3;
					decode = false;
					continue;
				}
				// Once every character has been processed the text is built, interned and stored
				// in slot i.
				if (l <= pos) {
					String str = new String(chars);
					str = str.intern();
					switch (index) {
					case 0:
						s[i] = str;
						key = "";
						index = 1;
						i = 2;
						break;
					case 1:
						s[i] = str;
						key = "";
						index = 2;
						i = 3;
						break;
					case 2:
						s[i] = str;
						key = "";
						index = 3;
						i = 4;
						break;
					case 3:
						s[i] = str;
						key = "";
						index = 4;
						i = 5;
						break;
					case 4:
						s[i] = str;
						key = "";
						index = 5;
						i = 6;
						break;
					case 5:
						s[i] = str;
						key = "";
						index = 6;
						i = 7;
						break;
					case 6:
						s[i] = str;
						key = "";
						index = 7;
						i = 8;
						break;
					case 7:
						s[i] = str;
						key = "";
						index = 8;
						i = 9;
						break;
					case 8:
						s[i] = str;
						key = "";
						index = 9;
						i = 10;
						break;
					case 9:
						s[i] = str;
						key = "";
						index = 10;
						i = 11;
						break;
					case 10:
						s[i] = str;
						key = "";
						index = 11;
						i = 12;
						break;
					case 11:
						s[i] = str;
						key = "";
						index = 12;
						i = 13;
						break;
					case 12:
						s[i] = str;
						key = "";
						index = 13;
						i = 14;
						break;
					case 13:
						s[i] = str;
						key = "";
						index = 14;
						i = 15;
						break;
					case 14:
						s[i] = str;
						key = "";
						index = 15;
						i = 16;
						break;
					case 15:
						s[i] = str;
						key = "";
						index = 16;
						i = 17;
						break;
					case 16:
						s[i] = str;
						key = "";
						index = 17;
						i = 18;
						break;
					case 17:
						s[i] = str;
						key = "";
						index = 18;
						i = 19;
						break;
					case 18:
						s[i] = str;
						key = "";
						index = 19;
						i = 20;
						break;
					case 19:
						s[i] = str;
						key = "";
						index = 20;
						i = 21;
						break;
					case 20:
						s[i] = str;
						key = "";
						index = 21;
						i = 22;
						break;
					case 21:
						s[i] = str;
						key = "";
						index = 22;
						i = 23;
						break;
					case 22:
						s[i] = str;
						key = "";
						index = 23;
						i = 24;
						break;
					case 23:
						s[i] = str;
						key = "";
						index = 24;
						i = 25;
						break;
					case 24:
						s[i] = str;
						key = "";
						index = 25;
						i = 26;
						break;
					case 25:
						s[i] = str;
						key = "";
						index = 26;
						i = 27;
						break;
					case 26:
						s[i] = str;
						key = "";
						index = 27;
						i = 28;
						break;
					case 27:
						s[i] = str;
						key = "";
						index = 28;
						i = 29;
						break;
					case 28:
						s[i] = str;
						key = "";
						index = 29;
						i = 30;
						break;
					case 29:
						// Last slot: the table and separator are published only here, after all 31
						// entries are filled, and the outer loop ends.
						s[i] = str;
						strings = s;
						separator = File.separator;
						break outer;
					default:
						s[i] = str;
						key = "";
						index = 0;
						i = 1;
						break;
					}
					// Leaves the inner loop so the outer loop starts the next entry.
					break;
				}
				decode = true;
			}
		}
	}
}

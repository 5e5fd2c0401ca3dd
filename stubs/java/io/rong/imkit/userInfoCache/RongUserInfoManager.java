/* Stand-in for RongCloud IMKit 2.x RongUserInfoManager (not served): the user and group info cache,
 * filled through the app's providers and refresh calls. */
package io.rong.imkit.userInfoCache;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * A read answers from the cache. On a miss it asks the registered provider; what the provider
 * returns is cached when the provider was set with caching on. A provider that answers later does
 * so through RongIM.refreshUserInfoCache / refreshGroupInfoCache.
 */
public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private RongIM.UserInfoProvider userInfoProvider;
    private RongIM.GroupInfoProvider groupInfoProvider;
    private boolean cacheUsers;
    private boolean cacheGroups;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        users.clear();
        groups.clear();
        userInfoProvider = null;
        groupInfoProvider = null;
    }

    public synchronized void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cache) {
        userInfoProvider = provider;
        cacheUsers = cache;
    }

    public synchronized void setGroupInfoProvider(RongIM.GroupInfoProvider provider, boolean cache) {
        groupInfoProvider = provider;
        cacheGroups = cache;
    }

    public UserInfo getUserInfo(String userId) {
        RongIM.UserInfoProvider provider;
        synchronized (this) {
            if (userId == null || users.containsKey(userId)) {
                return userId == null ? null : users.get(userId);
            }
            provider = userInfoProvider;
        }
        // This stub calls the provider on the caller's thread and returns its answer at once;
        // IMKit calls it on a worker thread and returns null until the cache is filled.
        UserInfo info = provider == null ? null : provider.getUserInfo(userId);
        if (info != null && cacheUsers) {
            setUserInfo(info);
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        RongIM.GroupInfoProvider provider;
        synchronized (this) {
            if (groupId == null || groups.containsKey(groupId)) {
                return groupId == null ? null : groups.get(groupId);
            }
            provider = groupInfoProvider;
        }
        Group group = provider == null ? null : provider.getGroupInfo(groupId);
        if (group != null && cacheGroups) {
            setGroupInfo(group);
        }
        return group;
    }

    public void setUserInfo(UserInfo info) {
        synchronized (this) {
            users.put(info.getUserId(), info);
        }
        RongIMClient.getInstance().notifyObservers();
    }

    public void setGroupInfo(Group group) {
        synchronized (this) {
            groups.put(group.getId(), group);
        }
        RongIMClient.getInstance().notifyObservers();
    }
}

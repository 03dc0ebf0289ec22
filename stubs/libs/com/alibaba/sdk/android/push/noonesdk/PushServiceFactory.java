package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Alibaba Cloud push's PushServiceFactory: the real SDK and its push server can't be
 * had here. The one service keeps what is bound to this device and answers onSuccess.
 */
public class PushServiceFactory {

    private static final CloudPushService SERVICE = new LocalPushService();

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static class LocalPushService implements CloudPushService {

        private final Map<Integer, Set<String>> tags = new HashMap<>();
        private String account;
        private String phoneNumber;

        /** The tags are kept per target; alias is not kept, as only device targets are bound here. */
        @Override
        public synchronized void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
            Set<String> bound = this.tags.get(target);
            if (bound == null) {
                bound = new HashSet<>();
                this.tags.put(target, bound);
            }
            for (String tag : tags) {
                bound.add(tag);
            }
            callback.onSuccess(String.join(",", bound));
        }

        @Override
        public synchronized void bindAccount(String account, CommonCallback callback) {
            this.account = account;
            callback.onSuccess(account);
        }

        @Override
        public synchronized void bindPhoneNumber(String phoneNumber, CommonCallback callback) {
            this.phoneNumber = phoneNumber;
            callback.onSuccess(phoneNumber);
        }

        @Override
        public synchronized void unbindAccount(CommonCallback callback) {
            String old = account;
            account = null;
            callback.onSuccess(old);
        }

        @Override
        public synchronized void unbindPhoneNumber(CommonCallback callback) {
            String old = phoneNumber;
            phoneNumber = null;
            callback.onSuccess(old);
        }
    }
}

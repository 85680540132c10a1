// Stand-in for HiHealth Kit's client class `a`: wraps each caller's listener in the matching relay (a$NN)
// and hands the relay to the stand-in device (HuaweiStandIn), which answers through the relay's Stub methods.
package com.huawei.hihealth;

import com.huawei.hihealth.error.HiHealthError;
import com.huawei.hihealth.listener.ResultCallback;
import com.huawei.hihealthkit.auth.IAuthorizationListener;
import com.huawei.hihealthkit.data.HiHealthPointData;
import com.huawei.hihealthkit.data.store.HiRealTimeListener;
import com.huawei.standin.HuaweiStandIn;

import java.util.List;

public class a {
    private static final a INSTANCE = new a();

    // Request id of the last granted authorization (set by relay a$44).
    private int authRequestId;

    public static a get() {
        return INSTANCE;
    }

    public void execQuery(HiHealthDataQuery query, ResultCallback callback) {
        HuaweiStandIn.query(query.getSampleType(), query.getStartTime(), query.getEndTime(), new a$37(this, true, callback, query));
    }

    public void getBirthday(ResultCallback callback) {
        HuaweiStandIn.birthday(new a$34(this, callback));
    }

    // The stand-in device holds no gender, so this always takes the no-data path.
    public void getGender(ResultCallback callback) {
        HuaweiStandIn.requests().add("getGender");
        access$4100(this, callback, HiHealthError.NO_DATA, HiHealthError.getErrorMessage(HiHealthError.NO_DATA));
    }

    public void startReadingHeartRate(HiRealTimeListener listener) {
        HuaweiStandIn.startHeartRate(new a$43(this, listener));
    }

    public void stopReadingHeartRate(HiRealTimeListener listener) {
        HuaweiStandIn.stopHeartRate(new a$45(this, listener));
    }

    public void requestAuthorization(int[] read, int[] write, IAuthorizationListener listener) {
        HuaweiStandIn.authorize(read, write, new a$44(this, listener));
    }

    static void access$3400(a self, int requestId) {
        self.authRequestId = requestId;
    }

    static void access$4100(a self, ResultCallback callback, int code, Object data) {
        if (callback != null) {
            callback.onResult(code, data);
        }
    }

    // Point category: copies the points of the query's type.
    static void access$5200(a self, List kitDataList, List dataList, HiHealthDataQuery query) {
        copyOfType(query.getSampleType(), kitDataList, dataList);
    }

    // Set and session categories: copies every item.
    static void access$5100(a self, List kitDataList, List dataList) {
        for (Object item : kitDataList) {
            if (item != null) {
                dataList.add(item);
            }
        }
    }

    // Sequence category: copies the items of the given type.
    static void access$3600(a self, int sampleType, List kitDataList, List dataList) {
        copyOfType(sampleType, kitDataList, dataList);
    }

    // Drops the items that are not points of the given type.
    static void access$4900(a self, List dataList, int sampleType) {
        dataList.removeIf(item -> !isOfType(item, sampleType));
    }

    private static void copyOfType(int sampleType, List from, List to) {
        for (Object item : from) {
            if (isOfType(item, sampleType)) {
                to.add(item);
            }
        }
    }

    private static boolean isOfType(Object item, int sampleType) {
        return item instanceof HiHealthPointData && ((HiHealthPointData) item).getType() == sampleType;
    }
}

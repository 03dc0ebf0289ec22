package com.xl.cz.util;

import android.util.Log;

public class BankUtils {

    private static final long bankBin[] = { 1002, 1005, 1026, 1003, 1001, 1066, 1020, 1004, 1006,
            1009, 1010, 1021, 1025, 1027, 1022, 1032, 1056 };

    private static final long bankCode[] = { 1002, 1005, 1026, 1003, 1001, 1066, 1020, 1004, 1006,
            1009, 1010, 1021, 1025, 1027, 1022, 1032, 1056 };

    private static final String bankName[] = { "工商银行", "农业银行", "中国银行", "建设银行", "招商银行",
            "邮储银行", "交通银行", "浦发银行", "民生银行", "兴业银行", "平安银行", "中信银行", "华夏银行",
            "广发银行", "光大银行", "北京银行", "宁波银行" };

    public static String getNameOfBank(char[] arr, int cur) {
        long bin = 0;
        for (int i = 0; i < 6; i++) {
            bin = bin * 10 + arr[i + cur] - '0';

        }

        Log.i("BankInfo", "bankBin: " + bin);

        int pos = binarySearch(bankBin, bin);

        if (pos == -1) {
            return "";
        } else {
            return bankName[pos];
        }
    }

    public static int binarySearch(long[] srcArray, long des) {

        int low = 0;

        int high = (srcArray.length) - 1;

        while (low <= high) {

            int middle = (low + high) / 2;

            if (des == srcArray[middle]) {

                return middle;

            } else if (des < srcArray[middle]) {

                high = middle - 1;

            } else {

                low = middle + 1;

            }

        }

        return -1;

    }


}

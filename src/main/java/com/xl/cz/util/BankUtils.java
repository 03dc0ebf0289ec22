/*
 * Maps a card number to a bank name. It reads six digits at a given offset as an integer and
 * binary-searches a sorted table of those prefixes. The matching index picks the name from a
 * parallel array, and an unknown prefix yields an empty string.
 */
package com.xl.cz.util;

import android.util.Log;

public class BankUtils {

    // 卡号前六位（发卡行识别码），升序排列供二分查找；bankCode、bankName 与之一一对应
    private static final long bankBin[] = { 602969, 621418, 621661, 621700, 621799, 622202, 622260,
            622521, 622568, 622588, 622622, 622630, 622660, 622690, 622848, 622909, 623058 };

    private static final long bankCode[] = { 1032, 1056, 1026, 1003, 1066, 1002, 1020, 1004, 1027,
            1001, 1006, 1025, 1022, 1021, 1005, 1009, 1010 };

    private static final String bankName[] = { "北京银行", "宁波银行", "中国银行", "建设银行", "邮储银行",
            "工商银行", "交通银行", "浦发银行", "广发银行", "招商银行", "民生银行", "华夏银行", "光大银行",
            "中信银行", "农业银行", "兴业银行", "平安银行" };

    /**
     * Reads arr[cur] to arr[cur+5] as decimal digits without checking them, so arr needs at least
     * cur+6 chars. For the digits "622202" starting at cur, the value is 622202, which is found at
     * index 5, so bankName[5] is returned.
     */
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

    /**
     * Halving search that needs srcArray in ascending order and returns the index of des, or -1
     * when des is absent; an empty array gives high = -1, so the loop never runs.
     */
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

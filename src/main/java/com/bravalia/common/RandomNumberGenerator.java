/*
 * Both methods return an 8-character string of distinct decimal digits: generateNumber by a
 * partial shuffle of 0 to 9, generateNumber2 by redrawing any digit already used.
 */
package com.bravalia.common;

import java.util.Random;

public class RandomNumberGenerator {


    private static final int LENGTH = 8;

    public static String generateNumber() {
        int[] items = new int[10];
        for (int i = 0; i < items.length; i++) {
            items[i] = i;
        }
        Random random = new Random();
        // 最终生成的随机数
        int[] result = new int[LENGTH];
        // 决定随机下标的变量
        int rindex = 0;
        for (int i = 0; i < LENGTH; i++) {
            // Draws only from the first 10 - i slots, which still hold unused digits. E.g. picking
            // index 3 at i = 0 outputs 3 and swaps it into slot 9, out of later reach.
            rindex = random.nextInt(items.length - i);
            result[i] = items[rindex];
            swap(rindex, items.length - 1 - i, items);
        }

        String key = "";
        for (int i = 0; i < LENGTH; i++) {
            key += result[i];
        }
        return key;
    }

    private static void swap(int a, int b, int[] items) {
        int t = items[a];
        items[a] = items[b];
        items[b] = t;
    }

    public static String generateNumber2() {
        int[] newArr=new int[8];
        //循环生成8个随机数，每个数字各不相等，且在0-9中
        for (int i = 0; i < LENGTH; i++) {
            newArr[i]=new Random().nextInt(10);
            //判断是否有重复
            for (int j = 0; j <i ; j++) {
                if(newArr[j]==newArr[i]) {
                    // i-- cancels the loop's i++, so the same slot is redrawn until it holds a new
                    // digit.
                    i--;
                    break;
                }
            }
        }
        String key="";
        for (int i = 0; i < LENGTH; i++) {
            key += newArr[i];
        }
        return key;
    }

}

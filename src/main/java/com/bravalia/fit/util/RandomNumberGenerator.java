/*
 * Builds an eight-digit string in which no digit repeats, in two ways. The first way shuffles part
 * of the digits: each drawn digit is swapped past a pick range that shrinks by one on each pass.
 * The second way redraws any digit that was already taken.
 */
package com.bravalia.fit.util;

import java.util.Random;

public class RandomNumberGenerator {
    // 随机数字串的长度
    private static final int LENGTH = 8;

    /**
     * 从0~9中抽取LENGTH个不重复的数字，组成随机数字串
     */
    public static String generateNumber() {
        int bound = 10;
        int[] x = new int[bound];
        int[] number = new int[LENGTH];
        for (int i = 0; i < x.length; i++) {
            x[i] = i;
        }
        Random random = new Random();
        int index = 0;
        for (int i = 0; i < LENGTH; i++) {
            // The range shrinks by one each pass, so pass 0 picks from slots 0..9 and pass 7 from
            // 0..2; after the swap below, taken digits sit outside the range and can't repeat.
            index = random.nextInt(x.length - i);
            number[i] = x[index];
            // 把抽到的数字换到最后面去
            swap(index, x.length - i - 1, x);
        }
        String values = "";
        for (int i = 0; i < 8; i++) {
            values = values + number[i];
        }
        return values;
    }

    private static void swap(int index1, int index2, int[] x) {
        int temp = x[index1];
        x[index1] = x[index2];
        x[index2] = temp;
    }


    /**
     * 生成LENGTH个不重复的0~9随机数字组成的字符串
     */
    public static String generateNumber2() {
        StringBuilder charId = new StringBuilder();
        //生成n个随机整数，判断是否重复，重复重新生成，知道length个不重复随机整数
        int[] perArray = new int[LENGTH];
        for (int i = 0; i < LENGTH; i++) {
            // LENGTH + 2 is 10, so draws are 0..9; a duplicate decrements i so the same slot is
            // drawn again, looping until all eight differ.
            perArray[i] = new Random().nextInt(LENGTH + 2);
            for (int j = 0; j < i; j++) {
                if (perArray[j] == perArray[i]) {
                    i--;
                    break;
                }
            }
        }
        for (int i = 0; i < LENGTH; i++) {
            charId.append(perArray[i]);
        }
        return charId.toString();
    }
}

/*
 * Maps a medal entry to its icon: the medal id picks an image pair, and the obtained flag picks
 * either the earned image or its hidden variant. Only the ids listed in the switch have images,
 * and any other id yields null.
 */
package com.bravalia.feature.user.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.bravalia.common.storage.model.MedalModel;
import com.bravalia.feature.user.R;

/**
 * Holds no state; getMedalDrawable is its only member and is called statically.
 */
public class MedalUtils {

    /**
     * The drawable is resolved from the given context's resources. Callers must allow for a null
     * return when the id is not in the table, for example "30" or "93". Adding a medal needs a new
     * case here and both the ic_medal_N and ic_medal_hide_N drawables, because each case names its
     * two resources directly.
     */
    public static Drawable getMedalDrawable(Context context, MedalModel.MedalListBean bean) {
        // Read once so that the chosen branch tests this one flag: true selects ic_medal_N and
        // false selects ic_medal_hide_N.
        boolean isObtain = bean.isIsObtain();
        // Matching uses the exact string, so "1" hits the first case while "01" or " 1" falls to
        // default. A null id throws NullPointerException, as any Java switch on a null String
        // does.
        switch (bean.getMedalId()) {
            // Ids 1 to 12 run without gaps; 13 to 20 have no case, so "15" returns null.
            case "1":
                // An obtained medal "1" gets ic_medal_1 and one not yet obtained gets
                // ic_medal_hide_1; every later case follows the same pattern with its own number.
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_1 : R.drawable.ic_medal_hide_1);
            case "2":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_2 : R.drawable.ic_medal_hide_2);
            case "3":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_3 : R.drawable.ic_medal_hide_3);
            case "4":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_4 : R.drawable.ic_medal_hide_4);
            case "5":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_5 : R.drawable.ic_medal_hide_5);
            case "6":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_6 : R.drawable.ic_medal_hide_6);
            case "7":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_7 : R.drawable.ic_medal_hide_7);
            case "8":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_8 : R.drawable.ic_medal_hide_8);
            case "9":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_9 : R.drawable.ic_medal_hide_9);
            case "10":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_10 : R.drawable.ic_medal_hide_10);
            case "11":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_11 : R.drawable.ic_medal_hide_11);
            case "12":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_12 : R.drawable.ic_medal_hide_12);
            // The second block covers ids 21 to 29; ids 30 to 40 fall to default.
            case "21":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_21 : R.drawable.ic_medal_hide_21);
            case "22":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_22 : R.drawable.ic_medal_hide_22);
            case "23":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_23 : R.drawable.ic_medal_hide_23);
            case "24":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_24 : R.drawable.ic_medal_hide_24);
            case "25":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_25 : R.drawable.ic_medal_hide_25);
            case "26":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_26 : R.drawable.ic_medal_hide_26);
            case "27":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_27 : R.drawable.ic_medal_hide_27);
            case "28":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_28 : R.drawable.ic_medal_hide_28);
            case "29":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_29 : R.drawable.ic_medal_hide_29);
            // Ids 41 to 49 form the next block, and 50 to 60 have no images.
            case "41":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_41 : R.drawable.ic_medal_hide_41);
            case "42":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_42 : R.drawable.ic_medal_hide_42);
            case "43":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_43 : R.drawable.ic_medal_hide_43);
            case "44":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_44 : R.drawable.ic_medal_hide_44);
            case "45":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_45 : R.drawable.ic_medal_hide_45);
            case "46":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_46 : R.drawable.ic_medal_hide_46);
            case "47":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_47 : R.drawable.ic_medal_hide_47);
            case "48":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_48 : R.drawable.ic_medal_hide_48);
            case "49":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_49 : R.drawable.ic_medal_hide_49);
            // Only ids 61 to 66 are in this block; 67 to 80 return null.
            case "61":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_61 : R.drawable.ic_medal_hide_61);
            case "62":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_62 : R.drawable.ic_medal_hide_62);
            case "63":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_63 : R.drawable.ic_medal_hide_63);
            case "64":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_64 : R.drawable.ic_medal_hide_64);
            case "65":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_65 : R.drawable.ic_medal_hide_65);
            case "66":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_66 : R.drawable.ic_medal_hide_66);
            // The last block runs from 81 to 92 without gaps.
            case "81":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_81 : R.drawable.ic_medal_hide_81);
            case "82":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_82 : R.drawable.ic_medal_hide_82);
            case "83":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_83 : R.drawable.ic_medal_hide_83);
            case "84":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_84 : R.drawable.ic_medal_hide_84);
            case "85":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_85 : R.drawable.ic_medal_hide_85);
            case "86":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_86 : R.drawable.ic_medal_hide_86);
            case "87":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_87 : R.drawable.ic_medal_hide_87);
            case "88":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_88 : R.drawable.ic_medal_hide_88);
            case "89":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_89 : R.drawable.ic_medal_hide_89);
            case "90":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_90 : R.drawable.ic_medal_hide_90);
            case "91":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_91 : R.drawable.ic_medal_hide_91);
            case "92":
                return ContextCompat.getDrawable(context, isObtain ? R.drawable.ic_medal_92 : R.drawable.ic_medal_hide_92);
            // Unknown ids return null rather than a default image, which leaves the choice of
            // fallback to the caller.
            default:
                return null;
        }
    }
}

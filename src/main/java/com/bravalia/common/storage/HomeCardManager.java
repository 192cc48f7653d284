/*
 * Keeps, per device address, a set of home-screen cards stored as one JSON list of entries under a
 * single cache key. getShowCards and getHideCards read through getList, which builds and saves a
 * default entry when none matches the address and current version. A card with a non-negative
 * position is shown and one with a negative position is hidden. forceSave, connectSave and remove
 * rewrite the stored list and then notify the single registered listener. The listener and version
 * are static, so every caller shares them.
 */
package com.bravalia.common.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravalia.common.DeviceFeatures;
import com.bravalia.common.log.LogUtils;
import com.bravalia.common.storage.model.DeviceModel;
import com.bravalia.common.storage.model.HomeCardModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/***
 * 首页卡片管理类
 */
public class HomeCardManager {

    private static final String CACHE_KEY = "home_car_cache_key";
    private static final Gson gson = new Gson();
    private static final String TAG = "HomeCardManager";
    /**
     * A stored entry whose version differs from this value is treated as missing and rebuilt by
     * getList, so changing it rebuilds every device's cards on their next read.
     */
    private static int version = 4;
    private static ChangeListener mListener;
    /**
     * Sorts ascending by position using subtraction; for positions 2 and 5 it gives -3, so 2 sorts
     * first.
     */
    private static final Comparator<HomeCardModel> COMPARATOR = (o1, o2) -> o1.getPosition() - o2.getPosition();

    private HomeCardManager() {
    }

    private static final class Holder {
        private static final HomeCardManager INSTANCE = new HomeCardManager();
    }

    public static HomeCardManager getInstance(){
        return Holder.INSTANCE;
    }

    public List<HomeCardModel> getShowCards(String mac) {
        // getList may create and save a default entry when none matches, so this read can also
        // write to the cache.
        List<HomeCardModel> list = getList(mac);
        List<HomeCardModel> shownCards = new ArrayList<>();
        for (HomeCardModel item : list) {
            if (item.getPosition() >= 0) {
                shownCards.add(item);
            }
        }
        Collections.sort(shownCards, COMPARATOR);
        return shownCards;
    }

    public List<HomeCardModel> getHideCards(String mac) {
        List<HomeCardModel> list = getList(mac);
        List<HomeCardModel> hiddenCards = new ArrayList<>();
        for (HomeCardModel item : list) {
            if (item.getPosition() < 0) {
                hiddenCards.add(item);
            }
        }
        Collections.sort(hiddenCards, COMPARATOR);
        return hiddenCards;
    }

    public void remove(String mac){
        String json = CacheManager.INSTANCE.getString(CACHE_KEY);
        // With no stored list nothing happens and no listener is called; otherwise every entry
        // with this address is dropped, then the list is saved and the listener notified even if
        // none matched.
        if (TextUtils.isEmpty(json)) {
            return;
        }

        List<CardStoreBean> list = gson.fromJson(json, new TypeToken<List<CardStoreBean>>() {
        }.getType());
        Iterator<CardStoreBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            CardStoreBean item = iterator.next();
            if (item.mac.equals(mac)) {
                iterator.remove();
            }
        }
        saveList(list);
        if (mListener != null) {
            mListener.onChange();
        }
    }

    /**
     * 强制修改卡片
     */
    public void forceSave(String mac, List<HomeCardModel> homeCardModels) {
        String json = CacheManager.INSTANCE.getString(CACHE_KEY);
        if (TextUtils.isEmpty(json)) {
            LogUtils.w(TAG, "forceSave json is empty");
            return;
        }

        List<CardStoreBean> list = gson.fromJson(json, new TypeToken<List<CardStoreBean>>() {
        }.getType());
        // Only an existing entry with this address gets the new cards; no entry is added when the
        // address is absent, though the list is still saved and the listener called.
        for (CardStoreBean item : list) {
            if (item.mac.equals(mac)) {
                item.homeCards = homeCardModels;
            }
        }
        saveList(list);
        if (mListener != null) {
            mListener.onChange();
        }
    }

    /***
     *  连接时保存卡片(第一次连接才保存)
     */
    public void connectSave(String mac, List<HomeCardModel> homeCardModels) {
        String json = CacheManager.INSTANCE.getString(CACHE_KEY);
        if (TextUtils.isEmpty(json)) {
            LogUtils.w(TAG, "connectSave json is empty");
            return;
        }
        List<CardStoreBean> list = gson.fromJson(json, new TypeToken<List<CardStoreBean>>() {
        }.getType());
        // The first matching entry that already has isSyncSupport set ends the call with nothing
        // saved and no notification. Otherwise the flag is set and the cards replaced, so later
        // calls for that address are ignored until the entry is removed or rebuilt with the flag
        // cleared.
        for (CardStoreBean item : list) {
            if (item.mac.equals(mac)) {
                //只有第一次连接才能保存
                if (item.isSyncSupport) {
                    return;
                }
                item.isSyncSupport = true;
                item.homeCards = homeCardModels;
            }
        }
        saveList(list);
        if (mListener != null) {
            mListener.onChange();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化列表
    ///////////////////////////////////////////////////////////////////////////
    private static CardStoreBean createInitCard(String mac) {
        CardStoreBean cardStoreBean = new CardStoreBean();
        cardStoreBean.mac = mac;
        List<HomeCardModel> list = new ArrayList<>();
        // A device found by DeviceDao gets cards from its support list; otherwise six fixed cards
        // are added with first arguments 0, 1, 2, 3, 7, 12 and second arguments 1 to 6, taken from
        // list.size() + 1.
        DeviceModel m = DeviceDao.getDevice(mac);
        //使用设备支持列表
        if (m != null) {
            list = convertSupportList(m.getSupportList());
        } else {
            //默认卡片
            list.add(new HomeCardModel(0, list.size() + 1));
            list.add(new HomeCardModel(1, list.size() + 1));
            list.add(new HomeCardModel(2, list.size() + 1));
            list.add(new HomeCardModel(3, list.size() + 1));
            list.add(new HomeCardModel(7, list.size() + 1));
            list.add(new HomeCardModel(12, list.size() + 1));
        }
        cardStoreBean.homeCards = list;
        // New entries start with the flag cleared so connectSave can still store the device's
        // cards once.
        cardStoreBean.isSyncSupport = false;
        cardStoreBean.version = version;
        return cardStoreBean;
    }

    /**
     * Cards 0 and 12 are always present, first and last; the others are added only for supported
     * features, and each takes the next count as its second argument. Example: a list with SLEEP
     * and FATIGUE gives (0,1), (1,2), (7,3), (12,4).
     */
    public static List<HomeCardModel> convertSupportList(List<Integer> supportList) {
        List<HomeCardModel> newList = new ArrayList<>();
        newList.add(new HomeCardModel(0, newList.size() + 1));
        if (isSupport(supportList, DeviceFeatures.SLEEP)) {
            newList.add(new HomeCardModel(1, newList.size() + 1));
        }
        if (isSupport(supportList, DeviceFeatures.HEARTRATE)) {
            newList.add(new HomeCardModel(2, newList.size() + 1));
        }
        if (isSupport(supportList, DeviceFeatures.WEIGHT)) {
            newList.add(new HomeCardModel(3, newList.size() + 1));
        }
        if (isSupport(supportList, DeviceFeatures.BLOOD_OXYGEN)) {
            newList.add(new HomeCardModel(5, newList.size() + 1));
        }
        if (isSupport(supportList, DeviceFeatures.FATIGUE)) {
            newList.add(new HomeCardModel(7, newList.size() + 1));
        }
        newList.add(new HomeCardModel(12, newList.size() + 1));
        return newList;
    }

    private static boolean isSupport(List<Integer> list,int check){
        for (Integer integer : list) {
            // The Integer is unboxed against the int, so values compare numerically rather than by
            // reference.
            if (integer == check) {
                return true;
            }
        }
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Cache
    ///////////////////////////////////////////////////////////////////////////

    private List<HomeCardModel> getList(String mac) {
        String json = CacheManager.INSTANCE.getString(CACHE_KEY);
        List<CardStoreBean> list = null;
        if (!TextUtils.isEmpty(json)) {
            list = gson.fromJson(json, new TypeToken<List<CardStoreBean>>() {
            }.getType());
            // Only an entry matching both the address and the current version is returned as
            // stored.
            for (CardStoreBean item : list) {
                if (item.mac.equals(mac) && version == item.version) {
                    return item.homeCards;
                }
            }
        }

        //缓存中没有，返回初始化数据
        CardStoreBean item = createInitCard(mac);
        if (list == null) {
            list = new ArrayList<>();
        }
        // Entries for this address that failed the version check are removed before the fresh
        // default is appended, so after this save the address has exactly one entry.
        Iterator<CardStoreBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().mac.equals(mac)) {
                iterator.remove();
            }
        }
        list.add(item);
        saveList(list);
        return item.homeCards;
    }

    private void saveList(List<CardStoreBean> list){
        CacheManager.INSTANCE.saveString(CACHE_KEY, gson.toJson(list));
    }

    public void clear() {
        CacheManager.INSTANCE.remove(CACHE_KEY);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 监听数据更改
    ///////////////////////////////////////////////////////////////////////////

    public void registerListener(ChangeListener listener) {
        // Only one listener is held; registering replaces the previous one, and because it is
        // static it is shared by every caller of the singleton.
        mListener = listener;
    }

    public void unregisterListener() {
        mListener = null;
    }

    public interface ChangeListener {
        void onChange();
    }

    /**
     * One stored record per device address: its cards, whether connectSave has already stored
     * them, and the version it was built with.
     */
    private static final class CardStoreBean {
        public String mac;
        public List<HomeCardModel> homeCards;
        public boolean isSyncSupport;
        public int version;
    }
}

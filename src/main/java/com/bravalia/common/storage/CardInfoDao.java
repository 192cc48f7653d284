/*
 * Stores all CardInfo records as one JSON array string under a single cache key. Each public
 * method loads the whole list through getList, changes it in memory and writes the whole list back
 * through saveList. Cards get their id only when addCard is called.
 */
package com.bravalia.common.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bravalia.common.storage.model.CardInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class CardInfoDao {

    private static final String CACHE_KEY = "NFC_CARD_CACHE_KEY";

    private static final Gson GSON = new Gson();

    public static void addCard(CardInfo cardInfo) {
        // Any id the caller set is overwritten with a random UUID, so adding the same card twice
        // gives two entries with different ids.
        cardInfo.setId(UUID.randomUUID().toString());
        List<CardInfo> list = getList();
        list.add(cardInfo);
        saveList(list);
    }

    public static List<CardInfo> queryAllCard() {
        return getList();
    }


    public static CardInfo queryById(String id) {
        List<CardInfo> list = getList();
        for (CardInfo card : list) {
            // The match is against the NFC card UID, while the delete and update methods match on
            // the id assigned in addCard.
            if (card.getNFCCardUID().equals(id)) {
                return card;
            }
        }
        return null;
    }

    public static boolean deleteCardById(String id) {
        List<CardInfo> list = getList();
        Iterator<CardInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            CardInfo next = iterator.next();
            // Every entry with this id is removed. The method returns true and saves the list even
            // when nothing matched.
            if (next.getId().equals(id)) {
                iterator.remove();
            }
        }
        saveList(list);
        return true;
    }

    public static void updateCardInfo(CardInfo cardInfo) {
        List<CardInfo> list = getList();
        for (CardInfo card : list) {
            // Only the first match is replaced and its position in the list is kept. With no match
            // the list is saved unchanged, so this never adds a card.
            if (card.getId().equals(cardInfo.getId())) {
                list.set(list.indexOf(card), cardInfo);
                break;
            }
        }
        saveList(list);
    }


    private static void saveList(List<CardInfo> cardInfos) {
        String json = GSON.toJson(cardInfos);
        CacheManager.INSTANCE.saveString(CACHE_KEY, json);
    }

    private static List<CardInfo> getList() {
        String json = CacheManager.INSTANCE.getString(CACHE_KEY);
        // A missing or empty stored string gives a new empty list instead of a Gson parse.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<CardInfo> cardInfos = GSON.fromJson(json, new TypeToken<List<CardInfo>>() {
        }.getType());
        return cardInfos;
    }
}

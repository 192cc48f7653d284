/*
 * Holds one question, its answer, and its reminder and state fields, and issues ids that only rise
 * within the process.
 */
package com.bravalia.module.gpt.entity;

import com.bravalia.commponent.module.chatGpt.ChatGptClassify;

/**
 * 一次提问与回答：问答页、创作页和收藏（提醒）共用
 */
public class ChatGptEntity {
    /**
     * Last id handed out; shared by all instances and read only inside the synchronized
     * generateId.
     */
    private static int lastId;

    public int id;
    public ChatGptClassify classify;
    /**
     * 显示的问题
     */
    public String question;
    /**
     * 实际发给服务的问题
     */
    public String realQuestion;
    /**
     * 回答，null 表示还在等待；"-1" 表示失败
     */
    public String answer;
    /**
     * 提醒时间（秒），0 表示未加提醒
     */
    public long todoTime;
    public boolean complete;
    public String languageCode;
    public boolean isPlaying;

    public ChatGptEntity(int id, ChatGptClassify classify, String question, String realQuestion) {
        this.id = id;
        this.classify = classify;
        this.question = question;
        this.realQuestion = realQuestion;
    }

    /**
     * 以秒计的时间为基础，同一秒内的多个 id 依次加一
     */
    public static synchronized int generateId() {
        // With seconds at 500 and lastId 499, this gives 500; a second call in that second gives
        // 501, and a call at second 501 gives 502, so ids never repeat.
        lastId = Math.max(lastId + 1, (int) (System.currentTimeMillis() / 1000));
        return lastId;
    }
}

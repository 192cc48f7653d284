/*
 * Wraps the text of one template question; TQHelper builds one for each array entry.
 */
package com.bravalia.module.gpt.entity;

/**
 * 问答页的模板问题
 */
public class ChatGptTemplateBean {
    public String content;

    public ChatGptTemplateBean(String content) {
        this.content = content;
    }
}

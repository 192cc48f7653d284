/*
 * Plain holder for a language entry made of three strings, set through the constructor or the
 * setters.
 */
package com.bravalia.feature.device.bean;

public class Language {
    private String zh_lg;
    private String languages;
    private String languageId;

    /**
     * Arguments are stored as given, with no checks, so any of them may be null.
     */
    public Language(String zh_lg, String languages, String languageId) {
        this.zh_lg = zh_lg;
        this.languages = languages;
        this.languageId = languageId;
    }

    public String getZh_lg() {
        return zh_lg;
    }

    public void setZh_lg(String zh_lg) {
        this.zh_lg = zh_lg;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    /**
     * Lists languageId before languages, the reverse of the constructor's argument order; null
     * fields print as null.
     */
    @Override
    public String toString() {
        return "Language{" +
                "zh_lg='" + zh_lg + '\'' +
                ", languageId='" + languageId + '\'' +
                ", languages='" + languages + '\'' +
                '}';
    }
}

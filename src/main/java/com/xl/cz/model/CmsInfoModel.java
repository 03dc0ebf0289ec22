/*
 * Read-only title and content of an article, with no setters and not Serializable.
 */
package com.xl.cz.model;

public class CmsInfoModel {
    private String articleTittle;
    private String articleContent;

    public String getArticleTittle() {
        return articleTittle;
    }

    public String getArticleContent() {
        return articleContent;
    }
}

/*
 * Holds a title and a nested Content with one text field. content is null until set, so check
 * getContent for null before reading its text.
 */
package com.zalnonex.oemp.bean;

/**
 * 任务消息内容
 */
public class TaskMessage {

    private String title;
    private Content content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static class Content {

        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}

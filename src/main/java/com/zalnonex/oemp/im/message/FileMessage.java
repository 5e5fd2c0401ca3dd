/*
 * Chat content for a shared document, held as three strings. encode writes the fields as UTF-8
 * JSON, and the byte-array constructor reads that JSON into a temporary instance and copies each
 * field over. The two must agree on field names, so renaming a field breaks the decoding of
 * messages already sent.
 */
package com.zalnonex.oemp.im.message;

import com.zalnonex.oemp.util.GsonUtils;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A document sent in a chat: its name, its size text and the OSS key of the uploaded file.
 */
@MessageTag("OEMP:FileMsg")
public class FileMessage extends MessageContent {

    private String fileName;
    /**
     * Display text shown as it stands; nothing parses it as a number.
     */
    private String fileSize;
    /**
     * FileMessageProvider passes this to presignPublicObjectURL as the object key, so it must be a
     * key in the stored bucket and not already a full link.
     */
    private String urlString;

    public FileMessage() {
    }

    /**
     * Decodes the JSON that encode wrote.
     */
    public FileMessage(byte[] data) {
        FileMessage message = GsonUtils.GsonToBean(new String(data, StandardCharsets.UTF_8), FileMessage.class);
        this.fileName = message.fileName;
        this.fileSize = message.fileSize;
        this.urlString = message.urlString;
    }

    /**
     * The content as JSON of its fields.
     */
    public byte[] encode() {
        return GsonUtils.GsonToString(this).getBytes(StandardCharsets.UTF_8);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getUrlString() {
        return urlString;
    }

    public void setUrlString(String urlString) {
        this.urlString = urlString;
    }
}

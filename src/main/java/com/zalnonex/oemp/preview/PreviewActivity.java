package com.zalnonex.oemp.preview;

/**
 * 附件预览 (extra "fileUrl"): the same viewer hand-off as PdfPreviewActivity.
 */
public class PreviewActivity extends PdfPreviewActivity {
}

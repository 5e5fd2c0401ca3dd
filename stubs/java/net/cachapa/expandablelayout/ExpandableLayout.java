/* Stand-in for ExpandableLayout 2.x (not served): a FrameLayout whose content is shown when
 * expanded and hidden when collapsed, without animation. */
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Collapsed by default; a layout may start it open with the attribute el_expanded="true".
 */
public class ExpandableLayout extends FrameLayout {

    private boolean expanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean start = false;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("el_expanded".equals(attrs.getAttributeName(i))) {
                start = attrs.getAttributeBooleanValue(i, false);
            }
        }
        setExpanded(start);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    /**
     * The animate flags are accepted for the callers; the change is always immediate.
     */
    public void collapse(boolean animate) {
        setExpanded(false);
    }

    public void setExpanded(boolean expand, boolean animate) {
        setExpanded(expand);
    }

    public void setExpanded(boolean expand) {
        expanded = expand;
        setVisibility(expand ? VISIBLE : GONE);
    }
}

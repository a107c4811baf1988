/*
 * A horizontal scroller whose single child, TabStrip, holds one tab view per ViewPager page.
 * setViewPager registers a page listener and builds the tabs. Each scroll event passes the page
 * position and fraction to the strip, which redraws the indicator between two tabs, and to
 * scrollToTab, which keeps the current tab centred. Page selection and the colour and image
 * setters call updateTabs to recolour titles and swap icons. setCustomTabView and setViewPager
 * rebuild every tab; the other setters restyle or resize the tabs already present.
 */
package com.torderex.toolslibrary.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tabs bound to a ViewPager: one tab per page, titled by the adapter's getPageTitle. A click on a
 * tab switches the page; the selected tab is marked by its text colour, its icon and an indicator
 * line under it that follows the page scroll.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** Tabs share the width equally. Any other mode lets tabs take their own width and scroll. */
    public static final int MODE_FIXED = 1;

    /**
     * The scroll view's only child; every tab view is added to it.
     */
    private final TabStrip tabStrip;
    /**
     * Null until setViewPager; populateTabs and updateTabs do nothing while it is unset.
     */
    private ViewPager viewPager;

    /**
     * 0 means no custom layout, so each tab is a TextView built in code.
     */
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    /**
     * 0 means tabs are never searched for an icon view.
     */
    private int tabViewIconId;
    /**
     * Indexed by tab position; a tab whose position is past the array's end keeps whatever icon it
     * already has.
     */
    private int[] normalImages;
    private int[] selectedImages;
    private int normalTextColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private int tabMode = MODE_FIXED;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the scroll view's width, so equal-weight fixed tabs fill
        // the whole row.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Icons per page: normal and selected, parallel to the pages. */
    public void setCustomImages(int[] normalImages, int[] selectedImages) {
        this.normalImages = normalImages;
        this.selectedImages = selectedImages;
        // Only restyles existing tabs; if none exist yet, the arrays are simply stored for later.
        updateTabs();
    }

    /** Layout inflated for each tab, with the ids of its title TextView and icon ImageView. */
    public void setCustomTabView(int layoutResId, int textViewId, int iconViewId) {
        this.tabViewLayoutId = layoutResId;
        this.tabViewTextViewId = textViewId;
        this.tabViewIconId = iconViewId;
        // The tab views themselves change, so all of them are rebuilt; this does nothing until a
        // pager with an adapter is set.
        populateTabs();
    }

    public void setSelectedTextColor(int normalColor, int selectedColor) {
        this.normalTextColor = normalColor;
        this.selectedTextColor = selectedColor;
        // The indicator always uses the selected text colour.
        tabStrip.indicatorPaint.setColor(selectedColor);
        updateTabs();
    }

    public void setTabMode(int mode) {
        this.tabMode = mode;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // New layout params are given to each existing tab, so the width mode changes without
            // rebuilding the tabs.
            tabStrip.getChildAt(i).setLayoutParams(makeTabParams());
        }
    }

    /** Indicator height in dp. */
    public void setSelectedIndicatorHeight(int height) {
        // Converted to pixels with rounding: 3 dp at density 2.0 gives 6 px.
        tabStrip.indicatorHeight = dp(height);
        tabStrip.invalidate();
    }

    /** Inset in dp of the indicator from both sides of the selected tab. */
    public void setSelectedIndicatorOffset(int offset) {
        tabStrip.indicatorOffset = dp(offset);
        tabStrip.invalidate();
    }

    /** Colours of the dividers between tabs, used in turn. */
    public void setDividerColors(int... colors) {
        tabStrip.dividerColors = colors;
        tabStrip.invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While dragging, position is the left page and positionOffset is the fraction of
                // the way towards the next one.
                tabStrip.onPageScrolled(position, positionOffset);
                scrollToTab(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Snaps the indicator and scroll to the chosen page with no offset, then recolours
                // the tabs.
                tabStrip.onPageScrolled(position, 0);
                scrollToTab(position, 0);
                updateTabs();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        populateTabs();
    }

    private void populateTabs() {
        // Cleared first so repeated calls never duplicate tabs; with no pager or adapter the strip
        // is left empty.
        tabStrip.removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            TextView title;
            if (tabViewLayoutId != 0) {
                tab = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                // Null when the custom layout lacks that id; such a tab then shows no title.
                title = (TextView) tab.findViewById(tabViewTextViewId);
            } else {
                title = new TextView(getContext());
                title.setGravity(Gravity.CENTER);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                int padding = dp(12);
                title.setPadding(padding, padding, padding, padding);
                tab = title;
            }
            if (title != null) {
                title.setText(adapter.getPageTitle(i));
            }
            // Copied into a final local so each anonymous click listener captures its own page
            // index.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, makeTabParams());
        }
        // Places the indicator under the pager's current page before any scroll event arrives.
        tabStrip.onPageScrolled(viewPager.getCurrentItem(), 0);
        updateTabs();
    }

    private LinearLayout.LayoutParams makeTabParams() {
        if (tabMode == MODE_FIXED) {
            // Width 0 with weight 1 gives each tab an equal share of the strip.
            return new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        }
        return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /** Sets each tab's text colour and icon by whether it is the selected page. */
    private void updateTabs() {
        if (viewPager == null) {
            return;
        }
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            boolean selected = i == current;
            tab.setSelected(selected);
            // A tab that is itself a TextView is used directly; otherwise the title is looked up
            // by id, if one was given.
            TextView title = tab instanceof TextView ? (TextView) tab
                    : tabViewTextViewId != 0 ? (TextView) tab.findViewById(tabViewTextViewId) : null;
            if (title != null) {
                title.setTextColor(selected ? selectedTextColor : normalTextColor);
            }
            ImageView icon = tabViewIconId != 0 ? (ImageView) tab.findViewById(tabViewIconId) : null;
            int[] images = selected ? selectedImages : normalImages;
            // Skips tabs that have no icon view, no array for this state, or a position past the
            // array's end.
            if (icon != null && images != null && i < images.length) {
                icon.setImageResource(images[i]);
            }
        }
    }

    private void scrollToTab(int position, float positionOffset) {
        View tab = tabStrip.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Centres the tab, moved along by the scroll fraction times its own width: with left 300,
        // width 100, offset 0.5 and a view width of 400, x = 300 + 50 − 150 = 200.
        int x = tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        // Clamped at 0 so tabs near the start never scroll to a negative position.
        scrollTo(Math.max(0, x), 0);
    }

    private int dp(int value) {
        // Adding 0.5 before truncation rounds to the nearest pixel.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The row of tabs; draws the indicator and the dividers. */
    private class TabStrip extends LinearLayout {
        /**
         * Initialised through the outer class's dp, so the default is 2 dp in pixels at the
         * current density.
         */
        int indicatorHeight = dp(2);
        int indicatorOffset = 0;
        int[] dividerColors;
        final Paint indicatorPaint = new Paint();
        final Paint dividerPaint = new Paint();
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // Needed so onDraw runs even though the strip has no background of its own.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            indicatorPaint.setColor(selectedTextColor);
            dividerPaint.setStrokeWidth(1);
        }

        void onPageScrolled(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int count = getChildCount();
            int height = getHeight();
            // One divider at the right edge of every tab except the last, covering the middle half
            // of the height.
            if (dividerColors != null && dividerColors.length > 0) {
                int top = height / 4;
                for (int i = 0; i < count - 1; i++) {
                    View child = getChildAt(i);
                    // Colours repeat in turn: with two colours and four tabs, the three dividers
                    // use colours 0, 1, 0.
                    dividerPaint.setColor(dividerColors[i % dividerColors.length]);
                    canvas.drawLine(child.getRight(), top, child.getRight(), height - top, dividerPaint);
                }
            }
            View selected = getChildAt(selectedPosition);
            if (selected == null) {
                return;
            }
            float left = selected.getLeft();
            float right = selected.getRight();
            View next = getChildAt(selectedPosition + 1);
            // Slides both edges towards the next tab: a tab spanning 0–100 with the next spanning
            // 100–250 at offset 0.4 gives left 40 and right 160.
            if (selectionOffset > 0 && next != null) {
                left = left + (next.getLeft() - left) * selectionOffset;
                right = right + (next.getRight() - right) * selectionOffset;
            }
            // The inset is capped at half the width so the rectangle can shrink to nothing but
            // never turn inside out.
            float inset = Math.min(indicatorOffset, (right - left) / 2);
            // The indicator sits flush against the bottom of the strip.
            canvas.drawRect(left + inset, height - indicatorHeight, right - inset, height, indicatorPaint);
        }
    }
}

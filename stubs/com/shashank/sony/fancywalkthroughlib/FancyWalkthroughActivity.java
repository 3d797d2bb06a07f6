// Stands in for the walkthrough library, which no registry here serves; from MainIntro's calls.
package com.shashank.sony.fancywalkthroughlib;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public abstract class FancyWalkthroughActivity extends Activity {
    private List<FancyWalkthroughCard> pages;
    private String finishButtonTitle;
    private Typeface font;
    private boolean navigation;
    private int activeIndicatorColor;
    private int inactiveIndicatorColor;

    public void setOnboardPages(List<FancyWalkthroughCard> pages) {
        this.pages = pages;
        show(0);
    }

    /**
     * Each move rebuilds the whole content view, and cards change only through its buttons, while
     * the library shows its cards in a swipeable pager.
     */
    private void show(int index) {
        FancyWalkthroughCard page = pages.get(index);
        boolean last = index == pages.size() - 1;
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(getColor(page.backgroundColor));
        ImageView icon = new ImageView(this);
        icon.setImageResource(page.iconRes);
        int[] p = page.iconLayoutParams;
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(p[0], p[1]);
        iconParams.setMargins(p[3], p[2], p[4], p[5]);
        card.addView(icon, iconParams);
        text(card, page.title, page.titleColor);
        text(card, page.description, page.descriptionColor);
        // The indicators lie on the card, to show on any screen colour.
        LinearLayout indicators = new LinearLayout(this);
        for (int i = 0; i < pages.size(); i++) {
            View indicator = new View(this);
            indicator.setBackgroundColor(getColor(i == index ? activeIndicatorColor : inactiveIndicatorColor));
            LinearLayout.LayoutParams size = new LinearLayout.LayoutParams(24, 24);
            size.setMargins(8, 8, 8, 8);
            indicators.addView(indicator, size);
        }
        card.addView(indicators);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(card, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout controls = new LinearLayout(this);
        if (navigation && index > 0) button(controls, "<", v -> show(index - 1));
        if (page.displaySkip) button(controls, "Skip", v -> onFinishButtonPressed());
        if (navigation && !last) button(controls, ">", v -> show(index + 1));
        if (last) button(controls, finishButtonTitle, v -> onFinishButtonPressedEnd());
        screen.addView(controls);
        setContentView(screen);
    }

    private void text(LinearLayout card, String text, int colorRes) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(getColor(colorRes));
        view.setTypeface(font);
        card.addView(view);
    }

    private void button(LinearLayout controls, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        controls.addView(button);
    }

    public void setFinishButtonTitle(String finishButtonTitle) {
        this.finishButtonTitle = finishButtonTitle;
    }

    public void setFont(Typeface font) {
        this.font = font;
    }

    public void showNavigationControls(boolean navigation) {
        this.navigation = navigation;
    }

    public void setColorBackground(int colorRes) {
        getWindow().getDecorView().setBackgroundColor(getColor(colorRes));
    }

    public void setActiveIndicatorColor(int colorRes) {
        activeIndicatorColor = colorRes;
    }

    public void setInactiveIndicatorColor(int colorRes) {
        inactiveIndicatorColor = colorRes;
    }

    @Override
    public void onBackPressed() {
        onFinishShowDialog();
    }

    public abstract void onFinishButtonPressed();

    public abstract void onFinishShowDialog();

    public abstract void onFinishButtonPressedEnd();
}

// Stands in for the walkthrough library, which no registry here serves; from MainIntro's calls.
package com.shashank.sony.fancywalkthroughlib;

public class FancyWalkthroughCard {
    final String title;
    final String description;
    final int iconRes;
    int backgroundColor;
    int titleColor;
    int descriptionColor;
    int[] iconLayoutParams;
    boolean displaySkip;

    public FancyWalkthroughCard(String title, String description, int iconRes) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
    }

    public void setBackgroundColor(int colorRes) {
        backgroundColor = colorRes;
    }

    public void setTitleColor(int colorRes) {
        titleColor = colorRes;
    }

    public void setDescriptionColor(int colorRes) {
        descriptionColor = colorRes;
    }

    public void setIconLayoutParams(int width, int height, int marginTop, int marginLeft, int marginRight, int marginBottom) {
        iconLayoutParams = new int[]{width, height, marginTop, marginLeft, marginRight, marginBottom};
    }

    public void setDisplaySkip(boolean displaySkip) {
        this.displaySkip = displaySkip;
    }
}

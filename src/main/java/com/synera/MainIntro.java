/*
 * Shows a four-page walkthrough and then opens MainActivity with a fixed link, closing itself. The
 * "end" entry in the "finishedIntro" preferences marks the walkthrough as done. onCreate reads
 * that entry and jumps straight to the shop, while only onFinishButtonPressedEnd writes it. The
 * other two finish callbacks open the shop without saving it, so the walkthrough appears again on
 * the next launch.
 */
package com.synera;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.shashank.sony.fancywalkthroughlib.FancyWalkthroughActivity;
import com.shashank.sony.fancywalkthroughlib.FancyWalkthroughCard;

import java.util.ArrayList;
import java.util.List;

public class MainIntro extends FancyWalkthroughActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            SharedPreferences sp_end = getSharedPreferences("finishedIntro", MODE_PRIVATE);
            String isEnd = sp_end.getString("end", null);
            // The saved value is "yes", so this matches only after onFinishButtonPressedEnd has
            // run. With no saved value it is null and the walkthrough is shown. After openShop the
            // rest of onCreate still runs on an activity that is already finishing.
            if (isEnd != null && isEnd.contains("yes")) {
                try {
                    openShop();
                } catch (Exception e) {
                    Log.e("TAG", "onCreate: " + e);
                }
            }
        } catch (Exception ignore) {
        }
        // setStatusBarColor and setNavigationBarColor need API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Window window = getWindow();
                // Clearing the translucent flag and adding the system-bar-backgrounds flag are
                // both needed for the colors below to take effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
                window.setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Each card takes a title, a description and an icon drawable.
        final FancyWalkthroughCard fancyWalkthroughCard = new FancyWalkthroughCard("واریز سریع", "تمامی سفارشات با سرعت واریز فوری انجام میشود", R.drawable.gheymat);
        final FancyWalkthroughCard fancyWalkthroughCard2 = new FancyWalkthroughCard("قیمت ارزان", "تجارک ارزانترن فروشگاه خدمات درون برنامه ای بازی موبایل", R.drawable.akhbar);
        final FancyWalkthroughCard fancyWalkthroughCard3 = new FancyWalkthroughCard("واریز قانونی", "تمامی سفارشات از روش کاملا قانونی و معتبر انجام میشود", R.drawable.tahlil);
        final FancyWalkthroughCard fancyWalkthroughCard4 = new FancyWalkthroughCard("پشتیبانی", "پشتیبانی 24 ساعته حتی در روز های تعطیل", R.drawable.signal);


        fancyWalkthroughCard.setBackgroundColor(R.color.colorPrimaryDark);
        // The first two values size the icon, and the four margins are zero.
        fancyWalkthroughCard.setIconLayoutParams(800, 800, 0, 0, 0, 0);
        fancyWalkthroughCard.setDisplaySkip(true);
        fancyWalkthroughCard2.setBackgroundColor(R.color.colorPrimaryDark);
        fancyWalkthroughCard2.setIconLayoutParams(800, 800, 0, 0, 0, 0);
        fancyWalkthroughCard2.setDisplaySkip(true);
        fancyWalkthroughCard3.setBackgroundColor(R.color.colorPrimaryDark);
        fancyWalkthroughCard3.setIconLayoutParams(800, 800, 0, 0, 0, 0);
        fancyWalkthroughCard3.setDisplaySkip(true);
        // The last card does not call setDisplaySkip, unlike the first three.
        fancyWalkthroughCard4.setBackgroundColor(R.color.colorPrimaryDark);
        fancyWalkthroughCard4.setIconLayoutParams(800, 800, 0, 0, 0, 0);
        // The order of the adds below is the order in which the pages are shown.
        List<FancyWalkthroughCard> pages = new ArrayList<>();
        pages.add(fancyWalkthroughCard);
        pages.add(fancyWalkthroughCard2);
        pages.add(fancyWalkthroughCard3);
        pages.add(fancyWalkthroughCard4);

        for (FancyWalkthroughCard page : pages) {
            page.setTitleColor(R.color.colorTitle);
            page.setDescriptionColor(R.color.colorDescr);
        }
        setFinishButtonTitle("   بزن بریم!  ");
        // A missing font asset makes createFromAsset throw, and nothing here catches it.
        setFont(Typeface.createFromAsset(this.getApplicationContext().getAssets(), "fonts/IRYekanBold.ttf"));
        showNavigationControls(true);
        setColorBackground(R.color.colorPrimary);

        //set indicator colors
        setInactiveIndicatorColor(R.color.grey_600);
        setActiveIndicatorColor(R.color.colorPrimary);

        // Called after all styling so that the pages are set up with the settings above.
        setOnboardPages(pages);
    }

    private void openShop() {

        Intent intent = new Intent(this, MainActivity.class);
        overridePendingTransition(0, 0);
        // The shop address is fixed and passed under the key "link".
        intent.putExtra("link", "https://themes.example/demo/wood/");
        startActivity(intent);
        // Finishing removes the walkthrough from the back stack, so Back does not return to it.
        finish();
        // Called right after finish so the switch runs without an animation.
        overridePendingTransition(0, 0);
    }

    private boolean isValidUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            String protocole = uri.getScheme();
            if (protocole != null && (protocole.equals("http") || protocole.equals("https")))
                return true;
        } catch (Exception ignore) {
        }
        return false;
    }

    @Override
    public void onFinishButtonPressed() {
        try {
            openShop();
        } catch (Exception e) {
            Log.e("TAG", "onCreate: " + e);
        }
    }

    @Override
    public void onFinishShowDialog() {
        try {
            openShop();
        } catch (Exception e) {
            Log.e("TAG", "onCreate: " + e);
        }
    }

    @Override
    public void onFinishButtonPressedEnd() {
        try {
            // The flag is saved before the shop opens, so the next onCreate goes straight to the
            // shop. apply writes to disk in the background.
            SharedPreferences sp_end = getSharedPreferences("finishedIntro", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp_end.edit();
            editor.putString("end", "yes");
            editor.apply();
        } catch (Exception ignore) {
        }
        try {
            openShop();
        } catch (Exception e) {
            Log.e("TAG", "onCreate: " + e);
        }
    }

}

/*
 * Builds and drives the start menu: onCreate sizes and loads a banner ad, styles the menu buttons,
 * paints an animated title and fans four card faces, with every size scaled from the screen width.
 * The static gameState table is shared with the game screen. onResume reads its gameActive flag,
 * and onClick either starts a fresh deal or resumes the current one before opening GameActivity.
 * Other buttons open the settings, help or author screens, or a store page chosen by the
 * market_kind integer resource. Interstitial ads come from InterstitialLoader and are skipped on
 * the very first play.
 */
package style_7.classicsolitaire_7;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.interstitial.InterstitialAd;

import app.board.BaseActivity;
import app.board.Card;
import app.board.GameTable;
import app.board.InterstitialLoader;
import coroutine.context.ButtonStyler;
import util.ColorUtil;

public class Main extends BaseActivity {
    /**
     * Static so the menu and the game activities share one table, which lives as long as the
     * process rather than this activity.
     */
    public final static GameTable gameState = new GameTable();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // Вставим вот такой адаптивный баннер
        BannerAdView yandex_view = findViewById(R.id.yandex_view);

        // Get context from banner.
        Context context = yandex_view.getContext();

        // The banner's parent layout gets a fixed pixel height, rounded from this float dimension.
        float bannerHeight = context.getResources().getDimension(R.dimen.banner_inline_size);
// Задаем высоту для Layout'а, в который вставляем баннер
        LinearLayout yandexLayout = (LinearLayout) yandex_view.getParent();
        ViewGroup.LayoutParams params = yandexLayout.getLayoutParams();
        params.height = Math.round(bannerHeight);
        yandexLayout.setLayoutParams(params);

        // Width in dp is pixels over density, e.g. 1080 px at density 2.625 gives 411; the sticky
        // banner size is built from that full-screen width.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Calculate ad width in DP.
        int adWidthDp = Math.round(displayMetrics.widthPixels / displayMetrics.density);
// Делим высоту поля для баннера на плотность пикселя, округляем и получаем размер в dp (значение не используется)
        int densInt = Math.round(bannerHeight / displayMetrics.density);
        yandex_view.setAdSize(BannerAdSize.sticky(context, adWidthDp));
        String blockId = yandex_view.getContext().getString(R.string.yandex_banner_id);
// Построить рекламный запрос: используем идентификатор блока рекламы, выдаем запрос и передаем баннеру.
        AdRequest adRequest = new AdRequest.Builder(blockId).build();
        yandex_view.loadAd(adRequest);

        // Landscape (x > y) uses smaller fractions of the width: 1920x1080 gives iconSize 30 and
        // titleSize 1280, while portrait 1080x1920 gives 45 and round(1080*19/20f) = 1026.
        Point screenSize = ColorUtil.getScreenSize(this);
        int iconSize, titleSize;
        if (screenSize.x > screenSize.y) {
            iconSize = screenSize.x / 64;
            titleSize = screenSize.x * 2 / 3;
        } else {
            iconSize = screenSize.x / 24;
            titleSize = Math.round(screenSize.x * 19 / 20f);
        }

        // Play gets the full icon size and the rest three quarters with integer rounding, so 45
        // becomes 33.
        ButtonStyler.styleButton(this, findViewById(R.id.play), iconSize, "\u25BA", false);
        ButtonStyler.styleButton(this, findViewById(R.id.continue_game), iconSize * 3 / 4, "K", true);
        ButtonStyler.styleButton(this, findViewById(R.id.settings), iconSize * 3 / 4, "C", true);
        ButtonStyler.styleButton(this, findViewById(R.id.help), iconSize * 3 / 4, "?", false);
        ButtonStyler.styleButton(this, findViewById(R.id.info), iconSize * 3 / 4, "i", false);
        ButtonStyler.styleButton(this, findViewById(R.id.rate), iconSize * 3 / 4, "G", true);

        View title = findViewById(R.id.title);
        Resources resources = getResources();
        final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Typeface face = Typeface.create(Typeface.SERIF, Typeface.BOLD);
        textPaint.setTypeface(face);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        // Measuring at a reference size of 100 and scaling by titleSize over the measured width
        // makes the text titleSize wide: if it measured 800 px, kw = 1026/800 and the size becomes
        // 128.25. Bounds are then measured again at the new size.
        textPaint.setTextSize(100);
        final String text = getString(R.string.app_name).toUpperCase();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        float kw = (float) titleSize / bounds.width();
        textPaint.setTextSize(textPaint.getTextSize() * kw);
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // The bitmap is a third of the text height larger on both axes, leaving room for the
        // shadow offset of 2*dd and the stroke.
        final int margin = bounds.height() / 3;
        final Bitmap textBitmap = Bitmap.createBitmap(bounds.width() + margin, bounds.height() + margin, Bitmap.Config.ARGB_8888);
        final Canvas textCanvas = new Canvas(textBitmap);
        // First of three passes at the same position: with a transparent colour only the shadow
        // layer shows, with radius dd/2 by integer division.
        textPaint.setColor(Color.TRANSPARENT);
        int dd = bounds.height() / 16;
        textPaint.setShadowLayer(dd / 2, 2 * dd, 2 * dd, 0x30000000);
        ColorUtil.drawText(textCanvas, text, textBitmap.getWidth() / 2, textBitmap.getHeight() / 2 + bounds.height() / 2, textPaint);
        textPaint.clearShadowLayer();

        // The second pass draws only a red outline a third of dd wide; the old stroke width and
        // FILL style are restored afterwards so the last pass fills.
        textPaint.setColor(0xffF00000);
        float sw = textPaint.getStrokeWidth();
        textPaint.setStrokeWidth(dd / 3f);
        textPaint.setStyle(Paint.Style.STROKE);
        ColorUtil.drawText(textCanvas, text, textBitmap.getWidth() / 2, textBitmap.getHeight() / 2 + bounds.height() / 2, textPaint);
        textPaint.setStrokeWidth(sw);
        textPaint.setStyle(Paint.Style.FILL);

        // The final pass fills near-white over the outline and shadow, with an emboss whose blur
        // radius is one percent of the scaled text size.
        textPaint.setColor(0xfff8f8f8);
        final MaskFilter filter = new EmbossMaskFilter(new float[]{1, 1, 1}, 0.5f, 4, 0.01f * textPaint.getTextSize());
        textPaint.setMaskFilter(filter);
        ColorUtil.drawText(textCanvas, text, textBitmap.getWidth() / 2, textBitmap.getHeight() / 2 + bounds.height() / 2, textPaint);
        title.setBackgroundDrawable(new BitmapDrawable(resources, textBitmap));
        // The title's horizontal scale runs linearly to 0.9 over 7 seconds and back, repeating
        // forever.
        ObjectAnimator oa = ObjectAnimator.ofFloat(title, "scaleX", 0.9f);
        oa.setRepeatMode(ObjectAnimator.REVERSE);
        oa.setRepeatCount(ObjectAnimator.INFINITE);
        oa.setDuration(7000l);
        oa.setInterpolator(new LinearInterpolator());
        oa.start();

        RelativeLayout cardsLayout = findViewById(R.id.cards);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT);

        // h is six icon sizes; a blank bitmap of 16 icon sizes by 1.9*h (720 by 513 for iconSize
        // 45) backs a plain ImageView that gives cardsLayout that footprint beneath the cards.
        int h = iconSize * 6;
        Bitmap bitmap = Bitmap.createBitmap(iconSize * 16, (int) (h * 1.9f), Bitmap.Config.ARGB_8888);
        ImageView img = new ImageView(this);
        Resources res = getResources();
        img.setBackgroundDrawable(new BitmapDrawable(res, bitmap));
        cardsLayout.addView(img);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The saved card_set index picks a drawable named card_set_N, so the default 0 loads
        // card_set_0.
        int currentSet = sp.getInt("card_set", 0);
        int cardSetId = getResources().getIdentifier("card_set_" + currentSet, "drawable", getPackageName());
        Bitmap cardSet = BitmapFactory.decodeResource(getResources(), cardSetId);
        // Each of the four faces is centred, pivoted at Y = h and rotated over one second to its
        // angle, spreading them into a symmetric fan from -45 to 45 degrees.
        int[] rotations = new int[] {-45, -15, 15, 45};
        for (int i = 0; i < 4; i++) {
            ImageView card = new ImageView(this);
            Resources r = getResources();
            Bitmap b = Card.makeFace(cardSet, iconSize, 13, i + 1);
            card.setBackgroundDrawable(new BitmapDrawable(r, b));
            cardsLayout.addView(card, rlp);
            card.setPivotY(h);
            ObjectAnimator cardRotator = ObjectAnimator.ofFloat(card, "rotation", rotations[i]);
            cardRotator.setDuration(1000l);
            cardRotator.start();
        }
        // The sheet is recycled only after the loop, since every makeFace call reads it.
        cardSet.recycle();

        // These two buttons use half the fraction used for icons: 1080 wide in portrait gives 22.
        int sz;
        if (screenSize.x > screenSize.y) {
            sz = screenSize.x / 96;
        } else {
            sz = screenSize.x / 48;
        }
        ButtonStyler.styleButton(this, findViewById(R.id.achievements), sz, "H", true);
        ButtonStyler.styleButton(this, findViewById(R.id.leaderboard), sz, "I", true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on each return to the menu, so the continue button follows gameState.gameActive as
        // the game screen changes it.
        findViewById(R.id.continue_game).setEnabled(gameState.gameActive);
    }

    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.play:
                // Settings are loaded before newGame so the deal uses the stored values.
                gameState.settings.load(this);
                gameState.newGame(this);
                intent = new Intent(this, GameActivity.class);
                startActivity(intent);
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
                // The first play only clears is_first_start and shows no interstitial; later plays
                // show a preloaded one, or, when none is ready, start a load that a later click
                // can show.
                boolean isFirstStart = sp.getBoolean("is_first_start", true);
                if (isFirstStart)
                    sp.edit().putBoolean("is_first_start", false).apply();
                else {
                    InterstitialAd interstitialAd = InterstitialLoader.interstitialAd;
                    if (interstitialAd != null)
                        interstitialAd.show(this);
                    else
                        InterstitialLoader.loadAd(getApplicationContext());
                }
                // Returns instead of breaking because the game activity was already started above.
                return;
            case R.id.continue_game:
                // Clearing dealPending resumes the existing table rather than dealing; the
                // activity is started by the shared call at the end.
                gameState.dealPending = false;
                intent = new Intent(this, GameActivity.class);
                break;
            case R.id.settings:
                startActivity(new Intent(this, Settings.class));
                return;
            case R.id.info:
                intent = new Intent(this, Authors.class);
                break;
            case R.id.help:
                intent = new Intent(this, Help.class);
                break;
            case R.id.rate:

                Intent ratingIntent = null;
                // Any market_kind value other than 1 to 3 falls to the default web store page;
                // cases 1 to 3 build a store-specific URI or target a store package, each carrying
                // this package name.
                switch (getResources().getInteger(R.integer.market_kind)) {
                    default:
                        ratingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                        break;
                    case 1:
                        ratingIntent = new Intent(Intent.ACTION_VIEW);
                        ratingIntent.setData(Uri.parse("samsungapps://ProductDetail/" + getPackageName()));
                        break;
                    case 2:
                        ratingIntent = new Intent("com.huawei.appmarket.intent.action.AppDetail");
                        ratingIntent.setPackage("com.huawei.appmarket");
                        ratingIntent.putExtra("APP_PACKAGENAME", getPackageName());
                        break;
                    case 3:
                        ratingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("rustore://apps.rustore.ru/app/" + getPackageName()));
                        break;
                }

// Не все программы для этого построены, надо убедиться, что получится открыть страницу или если нет, то вывести сообщение
                ratingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // When no installed app handles the store intent, startActivity throws
                // ActivityNotFoundException and a long toast is shown instead.
                try {
                    startActivity(ratingIntent);
                } catch (ActivityNotFoundException err) {
                    Toast.makeText(this, ":(", Toast.LENGTH_LONG).show();
                }
                return;
            // Other view ids do nothing, so intent is never null at the final startActivity.
            default:
                return;
        }
        startActivity(intent);
    }
}

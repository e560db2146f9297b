/*
 * Robolectric tests that build real views inside one set-up FragmentActivity and check what a user
 * would see: texts, colours, visibility and click counts. For the shrinking text views they check
 * measured widths. The text-size tests draw with native graphics and call App.later before
 * measuring. Helpers at the end compare images, check for GONE views and re-measure the long text
 * in a view's paint.
 */
package com.garvalio.mybase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvalio.mybase.adapter.MoneyTextWatcher;
import com.garvalio.mybase.view.AdaptionSizeTextView;
import com.garvalio.mybase.view.AutoFitTextView;
import com.garvalio.mybase.view.BaseTitle;
import com.garvalio.mybase.view.EmptyView;
import com.garvalio.xielunwen.testing.App;
import com.garvalio.xielunwen.view.CreatHotView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The base library's views and small tools: BaseTitle, EmptyView, MoneyTextWatcher, the shrinking text views and
 * CreatHotView's conversions.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseViewsTest {

    /**
     * Thirteen Chinese characters, far wider than 200 px at 30 px, so the shrink tests have
     * something to shrink. widthAt always measures this string.
     */
    private static final String LONG_TEXT = "论文写作指导与格式排版技巧";

    /**
     * JUnit creates a new instance for every test method, so each test gets its own activity.
     * setup() carries it through create, start and resume so that views can be attached.
     */
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void baseTitleShowsTitleColoursLeftIconTextsAndCallsListeners() {
        BaseTitle title = new BaseTitle(host);
        title.setTitle("我的收藏");
        title.setTitleColor(R.color.bg_title);
        title.setBgColor(R.color.bg_title);
        title.setSildeTextColor(R.color.black_normal);
        title.setLeftIcon(R.mipmap.iv_back_black);
        title.setRightText("保存");
        title.setRightTextColor(Color.RED);
        // One counter per side, held in an array so the lambdas can change it, since captured
        // locals must be effectively final.
        int[] clicks = new int[2];
        title.setLeftOnClickListener(v -> clicks[0]++);
        title.setRightOnClickListener(v -> clicks[1]++);
        TextView left = title.findViewById(R.id.tv_left);
        TextView right = title.findViewById(R.id.tv_right);

        // The title colour and the background were both set from bg_title, so one resolved colour
        // checks both.
        int blue = ContextCompat.getColor(host, R.color.bg_title);
        assertEquals("我的收藏", title.getTitle().getText().toString());
        assertEquals(blue, title.getTitle().getCurrentTextColor());
        assertEquals(blue, ((ColorDrawable) title.findViewById(R.id.rl_title).getBackground()).getColor());
        assertEquals(View.VISIBLE, left.getVisibility());
        Drawable icon = left.getCompoundDrawables()[0];
        assertTrue(icon.getIntrinsicWidth() > 0);
        // setLeftIcon must give the icon bounds of its intrinsic size, because a compound drawable
        // with empty bounds draws nothing.
        assertEquals(new Rect(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight()), icon.getBounds());
        assertEquals(ContextCompat.getColor(host, R.color.black_normal), left.getCurrentTextColor());
        assertEquals("保存", right.getText().toString());
        assertEquals(Color.RED, right.getCurrentTextColor());
        title.setLeftText("返回");
        assertEquals("返回", left.getText().toString());
        left.performClick();
        right.performClick();
        // Exactly one click on each side also shows that neither listener fires for the other
        // view.
        assertArrayEquals(new int[] {1, 1}, clicks);
    }

    @Test
    public void emptyViewShowsEachStateWithButtonOnlyForListenerAndHideResets() {
        EmptyView empty = new EmptyView(host);
        ImageView image = empty.findViewById(R.id.empty_view_image);
        TextView title = empty.findViewById(R.id.empty_view_title);
        TextView detail = empty.findViewById(R.id.empty_view_detail);
        TextView button = empty.findViewById(R.id.empty_view_button);
        // With a null listener, the empty state shows no retry button, which gone(detail, button)
        // confirms.
        empty.showEmptyData(null);
        assertTrue(empty.isShowing() && !empty.isLoading() && sameImage(R.mipmap.empty_data, image));
        assertEquals("暂无数据", title.getText().toString());
        assertTrue(gone(detail, button));

        int[] retries = {0};
        empty.showNetError(v -> retries[0]++);
        assertTrue(sameImage(R.mipmap.empty_wifi, image));
        // Joining the three texts with spaces checks title, detail and button in one comparison.
        assertEquals("网络连接失败 请检查网络后重试 重试", title.getText() + " " + detail.getText() + " " + button.getText());
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals(1, retries[0]);

        empty.show(true);
        assertTrue(empty.isLoading());
        assertTrue(gone(image, title, button));
        // hide must clear every text as well, so the next state cannot show leftovers from this
        // one.
        empty.hide();
        assertFalse(empty.isShowing() || empty.isLoading());
        assertEquals("", title.getText().toString() + detail.getText() + button.getText());
        assertTrue(gone(image, title, detail, button));
    }

    @Test
    public void moneyWatcherCutsDecimalsPrefixesDotAndCollapsesLeadingZero() {
        EditText money = new EditText(host);
        // One decimal place is allowed, so "12.34" loses its last digit.
        money.addTextChangedListener(new MoneyTextWatcher(money).setDigits(1));
        money.setText("12.34");
        assertEquals("12.3", money.getText().toString());
        // A bare dot becomes "0." with the cursor at position 2, after the dot, so typing
        // continues behind it.
        money.setText(".");
        assertEquals("0.", money.getText().toString());
        assertEquals(2, money.getSelectionStart());
        // After a leading zero only a dot is kept: "05" is cut back to "0", while "0.5" below
        // stays whole.
        money.setText("05");
        assertEquals("0", money.getText().toString());
        money.setText("0.5");
        assertEquals("0.5", money.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void adaptionSizeTextViewShrinksUntilOneLine() {
        AdaptionSizeTextView view = new AdaptionSizeTextView(host);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
        view.setText(LONG_TEXT);
        // The view is 200 px wide with wrapping height, so the text has to shrink to one line
        // instead of growing taller.
        host.setContentView(view, new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        App.later(1000);
        assertEquals(1, view.getLineCount());
        // The final size fits within 200 px and one pixel more would not. For example, at roughly
        // one text-size of width per character, 15 px gives about 195 px and 16 px about 208 px.
        assertTrue(widthAt(view, 0) <= 200 && widthAt(view, 1) > 200);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void adaptionSizeTextViewWithLineBreakStopsOnceLongestLineFits() {
        AdaptionSizeTextView view = new AdaptionSizeTextView(host);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
        // The short second line makes two lines correct, so the view must stop shrinking once its
        // longest line, LONG_TEXT, fits, rather than chase a line count of one.
        view.setText(LONG_TEXT + "\n论文");
        // Endless relayouts would keep the looper busy for ever: fail after a bound instead.
        int[] passes = {0};
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> assertTrue(++passes[0] < 100));
        host.setContentView(view, new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        App.later(1000);
        // Two lines: the explicit break stays, and the long line did not wrap into a third.
        assertEquals(2, view.getLineCount());
        assertTrue(widthAt(view, 0) <= 200 && widthAt(view, 1) > 200);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void autoFitTextViewShrinksUntilTextFitsItsWidth() {
        AutoFitTextView view = new AutoFitTextView(host);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
        view.setText(LONG_TEXT);
        host.setContentView(view, new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        App.later(100);
        // Drawing into an offscreen 200×200 bitmap makes any code that runs while drawing take
        // effect before the widths are checked.
        view.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        assertTrue(widthAt(view, 0) <= 200 && widthAt(view, 1) > 200);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void creatHotViewConvertsAtScreenDensity() {
        // xhdpi has density 2.0, so 10 dp gives 20 px.
        assertEquals(20, CreatHotView.dpToPixel(host, 10));
        // 25 px / 2.0 = 12.5, and the expected 13 shows the result is rounded with the half going
        // up.
        assertEquals(13, CreatHotView.pixelToDp(host, 25));
        // A negative value is not scaled: -3 dp comes back as -3, not -6.
        assertEquals(-3, CreatHotView.dpToPixel(host, -3));
    }

    /**
     * Compares constant states because getDrawable yields distinct Drawable objects, while
     * drawables from one resource share a constant state. The image must also be visible.
     */
    private boolean sameImage(int res, ImageView image) {
        return image.getVisibility() == View.VISIBLE
                && ContextCompat.getDrawable(host, res).getConstantState() == image.getDrawable().getConstantState();
    }

    /**
     * True only when every view is GONE, not merely INVISIBLE. With no views given it returns
     * true.
     */
    private static boolean gone(View... views) {
        for (View view : views) {
            if (view.getVisibility() != View.GONE) {
                return false;
            }
        }
        return true;
    }

    /** The text's width in the view's paint at its text size plus this many pixels. */
    private static float widthAt(TextView view, int morePixels) {
        // Copies the paint so that changing the size leaves the view's own paint untouched.
        Paint paint = new Paint(view.getPaint());
        paint.setTextSize(view.getTextSize() + morePixels);
        return paint.measureText(LONG_TEXT);
    }
}

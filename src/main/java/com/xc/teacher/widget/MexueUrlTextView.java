/*
 * Text view that turns its text into tappable links each time it is set. setText first rewrites
 * every $**title&&&url**$ marker into its bare title and links it to the url. It then scans the
 * rewritten text for web addresses and phone numbers, skipping phone numbers that overlap an
 * earlier link. Markers go first because removing them shifts positions, so all span offsets refer
 * to the rewritten text. Clicks go through a per-span callback or fall back to URLSpan's own
 * handling.
 */
package com.xc.teacher.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.xc.teacher.R;
import com.xc.teacher.web.WebActivityBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MexueUrlTextView extends AppCompatTextView {
    private static String URL_PATTERN = "(((http|ftp|https)://)|www.)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?";
    /**
     * The lookbehind and lookahead reject digits embedded in a longer number. The body covers
     * 11-digit numbers with the listed prefixes, plus 7-8 digit numbers with an optional
     * 0-prefixed area code and dash.
     */
    private static String PHONE_PATTERN = "(?<!\\d)((13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}|((0\\d{2,3}(-)?)?\\d{7,8}))(?!\\d)";
    private static String LINK_MARKUP_PATTERN = "\\$\\*\\*.+?\\*\\*\\$";//  $**标题&&&连接**$

    private List<CharacterStyle> spans = new ArrayList<>();
    /**
     * 当文本框改变时，清空所有span
     */
    private TextWatcher clearSpansWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                return;
            }
            String text = s.toString();
            Editable editable = getEditableText();
            for (int i = 0; i < spans.size(); i++) {
                editable.removeSpan(spans.get(i));
            }
            spans.clear();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private Context context;
    public boolean hwMode;
    private boolean topicCanClick = true;
    private String activitysName;
    private String activitysInfoUrl;

    public MexueUrlTextView(Context context) {
        super(context);
        this.context = context;
        setMovementMethod(ClickSpanMovementMethod.getInstance());
        addTextChangedListener(clearSpansWatcher);
    }

    public MexueUrlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setMovementMethod(ClickSpanMovementMethod.getInstance());
        addTextChangedListener(clearSpansWatcher);
    }

    public void setHW(boolean hw) {
        hwMode = hw;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        List<MyURLSpan> linkSpans = new ArrayList();
        if (text == null) {
            super.setText(text, type);
            return;
        }
        String sourceText = text.toString();
        //1.标签链接
        Matcher matcher_link = findMatches(LINK_MARKUP_PATTERN, sourceText);
        int cutLength = 0;
        // The matcher was built on the original string, so its offsets refer to that string even
        // after sourceText is reassigned, and cutLength converts them. For example, in
        // a$**T&&&u**$b$**X&&&v**$ the first marker at 1 (11 chars, title T) gives span 1-2 and
        // cutLength 10. The second marker at 13 then maps to 13-10 = 3, where X sits in aTbX.
        while (matcher_link.find()) {
            String matcherLinkGroup = matcher_link.group();
            int groupLength = matcherLinkGroup.length();
            // substring(3, length-3) strips the three-character $** and **$ delimiters before
            // splitting the title from the url.
            String[] parts = matcherLinkGroup.substring(3, groupLength - 3).split("&&&");
            if (parts.length != 2) {
                // A marker without exactly one &&& separator ends marker processing, and that
                // marker and any later ones stay in the text unchanged.
                break;
            }
            final int start = matcher_link.start() - cutLength;
            int end = start + parts[0].length();
            cutLength += groupLength;
            cutLength -= parts[0].length();//前面总共插条目减掉的长度，加上这几个长度后，就是前面所有文本减码后的距离
            sourceText = sourceText.replace(matcherLinkGroup, parts[0]);//替换

            MyURLSpan linkSpan = new MyURLSpan(parts[0], getContext());
            linkSpan.start = start;
            linkSpan.end = end;
            linkSpan.setClickCallback(new MyURLSpan.ClickCallback() {

                @Override
                public void onLinkClick(View view) {
                    // parts is captured per marker, so each span opens its own url with its own
                    // title as the page title.
                    StringBuilder builder = new StringBuilder(parts[1]);
                    // In hw mode the url gets &userType=teacher appended and opens via start();
                    // otherwise it opens unchanged via launch().
                    if (hwMode) {
                        builder.append("&userType=teacher");
                        WebActivityBuilder.create(getContext())
                                .setTitle(parts[0])
                                .setUrl(builder.toString())
                                .start();
                    } else {
                        WebActivityBuilder.create(getContext())
                                .setTitle(parts[0])
                                .setUrl(builder.toString())
                                .launch();
                    }

                }


            });
            linkSpans.add(linkSpan);

        }
        //2.普通链接
        Matcher matcher_url = findMatches(URL_PATTERN, sourceText);
        while (matcher_url.find()) {
            String group = matcher_url.group();
            int start = matcher_url.start();
            int end = matcher_url.end();

            if (group.startsWith("www.")) {
                group = "http://" + group;
            }

            MyURLSpan linkSpan = new MyURLSpan(group, getContext());
            linkSpan.start = start;
            linkSpan.end = end;
            linkSpans.add(linkSpan);
        }
        //3.电话
        Matcher matcher_phone = findMatches(PHONE_PATTERN, sourceText);
        while (matcher_phone.find()) {
            String group = matcher_phone.group();
            int start = matcher_phone.start();
            int end = matcher_phone.end();
            // Digits inside a link or markup title stay part of that link.
            boolean inLink = false;
            for (MyURLSpan span : linkSpans) {
                // Half-open ranges overlap when each starts before the other ends. For example, a
                // link over 5-10 blocks a number over 8-19, but a number starting at 10 is kept.
                inLink |= start < span.end && end > span.start;
            }
            if (inLink) {
                continue;
            }

            // With the tel: scheme, URLSpan's default click hands the number to an app that can
            // dial it.
            String phoneUrl = "tel:" + group;
            MyURLSpan linkSpan = new MyURLSpan(phoneUrl, getContext());
            linkSpan.start = start;
            linkSpan.end = end;
            linkSpans.add(linkSpan);
        }


        // Spans are applied in creation order, and their offsets already match sourceText because
        // both come from the rewritten text.
        SpannableString spannableString = new SpannableString(sourceText);
        for (MyURLSpan span : linkSpans) {
            span.applySpan(spannableString);
        }
        super.setText(spannableString, type);
    }

    private Matcher findMatches(String pattern, String text) {
        Pattern pattern_t = Pattern.compile(pattern);
        return pattern_t.matcher(text);
    }

    public void setActivitysName(String activitysName) {
        this.activitysName = activitysName;
    }

    public void setActivitysInfoUrl(String activitysInfoUrl) {
        this.activitysInfoUrl = activitysInfoUrl;
    }

    public void setTopicCanClick(boolean canClick) {
        topicCanClick = canClick;
    }

    /**
     * URLSpan that carries its own start and end offsets and an optional click callback, which
     * replaces the default open-the-url behaviour.
     */
    public static class MyURLSpan extends URLSpan {
        /**
         * 此span在text中的起始位置（start=0，表示从第一个字符开始）
         */
        private int start;
        /**
         * 此span在text中的结束位置（end=3，表示到第三个字符为止）
         */
        private int end;
        private Context context;
        private ClickCallback clickCallback;

        public MyURLSpan(String url, Context context) {
            super(url);
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the colour is set. Super is not called, so ClickableSpan's underline and link
            // colour are not applied.
            ds.setColor(context.getResources().getColor(R.color.rgb545dff));
        }

        @Override
        public void onClick(View widget) {
            if (clickCallback != null) {
                clickCallback.onLinkClick(widget);
            } else {
                super.onClick(widget);
            }
        }

        public void setClickCallback(ClickCallback clickCallback) {
            this.clickCallback = clickCallback;
        }


        /**
         * 利用start和end属性将span应用到SpannableString上
         */
        public void applySpan(SpannableString spannableString) {
            try {
                // Exclusive-exclusive flags keep text inserted at either edge outside the link. An
                // out-of-range offset throws, the exception is printed, and the span is left off.
                spannableString.setSpan(this, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private interface ClickCallback {
            void onLinkClick(View widget);
        }


    }
}

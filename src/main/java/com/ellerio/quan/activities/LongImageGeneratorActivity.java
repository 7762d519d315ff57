/*
 * Renders a topic into an off-screen-style layout and saves that layout as one tall PNG, which is
 * then either reported as saved or shared. onCreate validates the launch topic via initFeed, binds
 * the views and fills them. Question-and-answer topics go through bindQuestionAndAnswer and talk
 * topics through bindArticle. Both paths add the title, source line and a QR code of the share
 * URL, and several parts (QR code, images, answer owner description) arrive asynchronously.
 * Tapping save or share asks for storage permission. createLongImageFile then runs on a background
 * thread and draws the scroll container's content into a 750px-wide bitmap, which the media
 * scanner indexes before the chosen action runs.
 */
package com.ellerio.quan.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.SpannableMaker;
import com.ellerio.quan.data.FakedObjects;
import com.ellerio.quan.data.File;
import com.ellerio.quan.data.Image;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.QATopic;
import com.ellerio.quan.data.TalkTopic;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.UnknownTopic;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetMemberRequest;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DateUtils;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ScreenUtils;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.UrlUtils;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.XmqToolbar;

import java.util.List;

import api.ApiResult;
import app.download.DownloadManager;
import app.file.TopicViewAttributes;
import app.task.TaskIdGenerator;
import fonts.TypefaceUtils;
import permission.PermissionRequester;
import qrcode.BitmapWriter;
import qrcode.ImageFormat;
import qrcode.QrCodeBuilder;
import share.ShareHelper;
import topic.text.TopicItemBuilder;

public class LongImageGeneratorActivity extends BaseActivity {
    /**
     * Views bound by ButterKnife.bind in onCreate; none of them may be touched before that call.
     */
    @BindView(R.id.tv_topic_title)
    TextView mTvTopicTitle;
    @BindView(R.id.tv_from)
    TextView mTvFrom;
    @BindView(R.id.iv_left_user_avatar)
    ResizeableSimpleDraweeView mIvLeftUserAvatar;
    @BindView(R.id.tv_left_user_name)
    TextView mTvLeftUserName;
    @BindView(R.id.iv_right_user_avatar)
    ResizeableSimpleDraweeView mIvRightUserAvatar;
    @BindView(R.id.tv_right_user_name)
    TextView mTvRightUserName;
    @BindView(R.id.tv_question)
    TextView mTvQuestion;
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    @BindView(R.id.ll_question_and_answer)
    LinearLayout mLlQuestionAndAnswer;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.gl_images)
    LinearLayout mGlImages;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.tv_weixin_description)
    TextView mTvWeixinDescription;
    @BindView(R.id.sv_container)
    ScrollView mSvContainer;
    @BindView(R.id.tv_btn_save)
    TextView mTvBtnSave;
    @BindView(R.id.tv_btn_share)
    TextView mTvBtnShare;
    @BindView(R.id.ll_files)
    LinearLayout mLlFiles;
    @BindView(R.id.toolbar)
    XmqToolbar mToolbar;
    @BindView(R.id.tv_answer_owner_name)
    TextView mTvAnswerOwnerName;
    @BindView(R.id.tv_desc_of_answer_owner)
    TextView mTvDescOfAnswerOwner;
    @BindView(R.id.ll_answer_owner_description)
    LinearLayout mLlAnswerOwnerDescription;
    @BindView(R.id.tv_answer_time)
    TextView mTvAnswerTime;
    @BindView(R.id.tv_answer_owner_name_in_answer_text)
    TextView mTvAnswerOwnerNameInAnswer;

    /**
     * Validated launch topic; stays null when initFeed rejects the parameter, in which case
     * onCreate finishes before any binding.
     */
    private Topic feed;
    /**
     * Text model built once in onCreate from the feed; only bindArticleContent reads it.
     */
    private TopicViewAttributes contentRenderer;

    /**
     * Launches the activity with the topic as its parameter; initFeed later reads it back through
     * getParam and rejects anything that is not a usable Topic.
     */
    public static void start(Context context, Topic topic) {
        startWithContext(context, LongImageGeneratorActivity.class, topic);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView so an invalid topic finishes the activity without
        // inflating or binding anything.
        initFeed();
        if (feed == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_long_image);
        // Binding has to precede every bind* call below, since they all write into the bound
        // fields.
        ButterKnife.bind(this);

        contentRenderer = TopicItemBuilder.createWithType(feed, 1).build();

        setupToolbar();
        setupTypefaces();

        // Topic types other than QATopic and TalkTopic get the layout with nothing bound.
        if (feed instanceof QATopic) {
            bindQuestionAndAnswer();
        } else if (feed instanceof TalkTopic) {
            bindArticle();
        }
    }

    private void setupTypefaces() {
        mTvAnswer.setTypeface(TypefaceUtils.getTypeface());
        mTvQuestion.setTypeface(TypefaceUtils.getTypeface());
        mTvContent.setTypeface(TypefaceUtils.getTypeface());
    }

    private void setupToolbar() {
        mToolbar.setOnCancelClickListener(() -> onBackPressed());
    }

    /**
     * Both the save and the share button land here; the clicked view is carried through the
     * permission callback so the later media-scan callback can tell save from share by its id.
     */
    @OnClick({R.id.tv_btn_save, R.id.tv_btn_share})
    void actionClick(View view) {
        PermissionRequester.requestPermissions(this, (grantedList, deniedList, granted) -> handlePermissionResult(view, granted),
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    private void handlePermissionResult(View view, Boolean granted) {
        // A denied request only shows a toast; no image is generated.
        if (!granted) {
            ToastUtils2.postShort("\u8bf7\u6388\u4e88\u5e94\u7528\u8bfb\u5199\u6743\u9650");
        } else {
            // The dialog cannot be cancelled and is dismissed on every outcome: on failure in
            // onPostExecute (and in the catch block), on success once the media scan completes.
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setIndeterminate(true);
            dialog.setTitle("\u6b63\u5728\u751f\u6210\u957f\u56fe");
            dialog.setCancelable(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setProgressNumberFormat(null);
            dialog.setProgressPercentFormat(null);
            dialog.show();
            new AsyncTask<Void, Void, java.io.File>() {
                @Override
                protected java.io.File doInBackground(Void... voids) {
                    java.io.File file;
                    try {
                        // Generation runs off the main thread because drawing and PNG encoding of
                        // a tall bitmap can be slow; any exception becomes a null result.
                        file = createLongImageFile();
                    } catch (Exception e) {
                        Logger.e("LongImageGeneratorActivity", e.toString());
                        ToastUtils2.postShort("\u751f\u6210\u56fe\u7247\u5931\u8d25");
                        dialog.dismiss();
                        file = null;
                    }
                    return file;
                }

                @Override
                protected void onPostExecute(java.io.File file) {
                    // A null file also comes back without an exception when external storage is
                    // unavailable or memory is short; createLongImageFile has already shown a
                    // toast for those cases.
                    if (file == null) {
                        dialog.dismiss();
                    } else {
                        // let the media scanner index the image before saving or sharing it
                        MediaScannerConnection.scanFile(App.getInstance(), new String[]{file.getAbsolutePath()}, null,
                                new MediaScannerConnection.MediaScannerConnectionClient() {
                                    @Override
                                    public void onMediaScannerConnected() {
                                    }

                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        dialog.dismiss();
                                        if (uri != null) {
                                            switch (view.getId()) {
                                                case R.id.tv_btn_save:
                                                    ToastUtils2.postShort(LongImageGeneratorActivity.this.getString(
                                                            R.string.save_pic_to_path, file.getAbsolutePath()));
                                                    break;
                                                case R.id.tv_btn_share: {
                                                    // ACTION_SEND with an image/png type and
                                                    // EXTRA_STREAM hands the scanned image to whichever
                                                    // app the user picks from the chooser.
                                                    Intent intent = new Intent("android.intent.action.SEND");
                                                    intent.setType("image/png");
                                                    intent.putExtra("android.intent.extra.STREAM", uri);
                                                    LongImageGeneratorActivity.this.startActivity(
                                                            Intent.createChooser(intent, "\u5206\u4eab\u957f\u56fe"));
                                                    break;
                                                }
                                                default:
                                                    break;
                                            }
                                        }
                                    }
                                });
                    }
                }
            }.execute();
        }
    }

    /**
     * Returns the written PNG, or null after a toast when external storage is not mounted or the
     * bitmap would not fit in memory. Exceptions from drawing or writing propagate to the caller.
     */
    private java.io.File createLongImageFile() throws Exception {
        java.io.File externalCachePath = null;
        // The target directory is only set when storage is mounted and the root exists as a
        // directory; otherwise the method takes the toast-and-null branch.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            java.io.File externalStorageFile = Environment.getExternalStorageDirectory();
            if (externalStorageFile != null && externalStorageFile.exists() && externalStorageFile.isDirectory()) {
                externalCachePath = new java.io.File(externalStorageFile.getAbsolutePath() + "/xiaomiquan/");
            }
        }
        java.io.File result;
        if (externalCachePath == null) {
            ToastUtils2.postShortRes(R.string.can_not_get_external_cache);
            result = null;
        } else {
            String imagePath = externalCachePath.getAbsolutePath() + "/";
            // The ScrollView's single child holds the full content height, unlike the ScrollView
            // itself, which is only as tall as the screen.
            View scrollContainer = ((ScrollView) findViewById(R.id.sv_container)).getChildAt(0);
            // the long image is scaled to a fixed width of 750px
            float ratio = 750.0F / scrollContainer.getWidth();
            // Example: a child 1080px wide and 5400px tall gives ratio 750/1080 ≈ 0.694 and
            // containerHeight = (int)(5400 × 0.694) = 3750. The child must be laid out with a
            // non-zero width for the ratio to be finite.
            int containerHeight = (int) (scrollContainer.getHeight() * ratio);
            // Drawing starts at the top, and viewEndY ends up equal to containerHeight, so the
            // whole scaled content goes into one bitmap.
            int viewStartY = 0;
            int viewEndY = viewStartY + containerHeight;
            if (viewEndY > containerHeight) {
                viewEndY = containerHeight;
            }
            // give up when the bitmap would not fit into the remaining heap
            double canUseMemory = (Runtime.getRuntime().maxMemory() - (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())) * 0.8;
            // RGB_565 takes 2 bytes per pixel, so the 750 × 3750 example needs 5,625,000 bytes and
            // is refused when that exceeds the allowed share.
            if (com.facebook.imageutils.BitmapUtil.getSizeInByteForBitmap(750, containerHeight, Bitmap.Config.RGB_565) > canUseMemory) {
                ToastUtils2.postShortRes(R.string.error_save_image_failed_without_enough_memory);
                result = null;
            } else {
                Bitmap bitmap = drawViewToBitmap(scrollContainer, viewStartY, viewEndY, ratio);
                String filename = "_LongImage" + 0 + ".png";
                // The name is directory + "_" + topic id + "_LongImage0.png", e.g.
                // ".../_42_LongImage0.png" for topic 42, so the same topic always maps to the same
                // path.
                filename = imagePath + "_" + feed.getId() + filename;
                result = new java.io.File(filename);
                saveBitmap(bitmap, result);
            }
        }
        return result;
    }

    /**
     * Creates any missing parent directories and the file before encoding as PNG; a null bitmap is
     * only logged, and the empty path still reaches the caller.
     */
    private void saveBitmap(Bitmap bitmap, java.io.File finalFile) throws Exception {
        if (bitmap != null) {
            finalFile.getParentFile().mkdirs();
            finalFile.createNewFile();
            BitmapWriter.saveBitmap(bitmap, false, ImageFormat.PNG, finalFile);
        } else {
            Logger.e("LongImageGeneratorActivity", "bitmap is null");
        }
    }

    /**
     * Scales the canvas by ratio so the view, drawn at its own pixel size, lands in a 750px-wide
     * bitmap whose height is endY − startY. startY is in bitmap pixels and is divided by ratio to
     * get the matching offset in view coordinates.
     */
    private Bitmap drawViewToBitmap(View view, int startY, int endY, float ratio) {
        float tvStartY = startY / ratio;

        Bitmap bitmap = Bitmap.createBitmap(750, endY - startY, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(ratio, ratio);

        // RGB_565 has no alpha channel, so the background drawable, or plain white when there is
        // none, is painted first to give the content a defined backdrop.
        Drawable bg = view.getBackground();
        if (bg != null) {
            bg.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }

        // The shift is applied after the background so only the content moves; with startY 0 it is
        // a zero shift.
        canvas.translate(0, (int) -tvStartY);

        view.draw(canvas);
        return bitmap;
    }

    /**
     * Title, source and QR code are bound even when the question or answer is missing; only the
     * question/answer block depends on the check below.
     */
    private void bindQuestionAndAnswer() {
        bindTopicTitle();
        bindFrom();
        bindQrCode();

        QATopic question = feed instanceof QATopic ? (QATopic) feed : null;
        if (question == null || question.getQuestion() == null || question.getAnswer() == null || !question.isAnswered()) {
            return;
        }

        // The question/answer block replaces the plain content text view for this topic type.
        mLlQuestionAndAnswer.setVisibility(View.VISIBLE);
        mTvContent.setVisibility(View.GONE);
        bindUsers(question);
        bindQuestion(question);
        bindAnswer(question);
        loadAnswerOwnerInfo();
    }

    /**
     * Fetches the topic owner as a group member. On success with a non-empty description it
     * reveals the description row with the member's alias name; failures and empty descriptions
     * leave that row hidden.
     */
    private void loadAnswerOwnerInfo() {
        GetMemberRequest request = new GetMemberRequest.GetMemberBuilder(feed.getGroupId(), feed.getOwner().getId(),
                new GetMemberRequest.GetMemberRequestBase() {
            @Override
            public void onResult(ApiResult result, GetMemberRequest.GetMemberResponse respData) {
                if (result.isSucceed()) {
                    Member answerOwner = respData.getMember();
                    if (!org.apache.commons.lang3.StringUtils.isEmpty(answerOwner.getDescription())) {
                        mLlAnswerOwnerDescription.setVisibility(View.VISIBLE);
                        mTvAnswerOwnerName.setText(MemberUtils.getAliasName(feed.getGroupId(), answerOwner));
                        mTvDescOfAnswerOwner.setText(answerOwner.getDescription());
                    }
                }
            }
        }).build();
        RequestTagHandler.instance.sendRequest(requestTag(), request);
    }

    /**
     * The activity's hash code serves as the tag under which RequestTagHandler files this
     * activity's requests.
     */
    private Object requestTag() {
        return hashCode();
    }

    /**
     * Fills the answerer's name prefix, the answer body and the time. A voice answer is replaced
     * by a fixed prompt string drawn in opaque grey, because the audio cannot appear in an image.
     */
    private void bindAnswer(QATopic question) {
        mTvAnswerOwnerNameInAnswer.setText(question.getAnswer().getOwner().getName() + ":");
        SpannableStringBuilder answerContent = new SpannableStringBuilder();
        if (question.getAnswer().getVoice() != null) {// 语音
            SpannableString ss = new SpannableString(StringResUtils.getString(R.string.answer_by_voice_scan_qr_code_to_see_the_answer));
            ss.setSpan(new ForegroundColorSpan(0xFFABAFAE),
                    0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            answerContent.append(ss);
            mTvAnswer.setText(answerContent);
        } else {// 文本
            String answerText = question.getAnswer().getText();
            // An empty text answer returns here, so the answer time below is left unset as well.
            if (org.apache.commons.lang3.StringUtils.isEmpty(answerText)) return;

            // Emoji rendering is sized to the answer view's current text size so inline icons
            // match the text.
            SpannableMaker renderer = SpannableMaker.newInstance().setGroupId(feed.getGroupId()).setIconSizeDp(mTvAnswer.getTextSize());
            answerContent.append(renderer.buildWithEmojisFlag(answerText, true));
            mTvAnswer.setText(answerContent);
        }
        // Uses the topic's creation time in a year/month/day hour:minute pattern with unpadded
        // month and day.
        String timeText = DateUtils.format("yyyy/M/d HH:mm", question.getCreateTime());
        mTvAnswerTime.setText(timeText);
    }

    private void bindQuestion(QATopic appModel) {
        String highlights = appModel.getQuestion().getText();
        if (!org.apache.commons.lang3.StringUtils.isEmpty(highlights)) {
            Spannable questionSpannable = SpannableMaker.newInstance().setGroupId(feed.getGroupId()).setIconSizeDp(mTvQuestion.getTextSize()).buildWithEmojisFlag(highlights, true);
            mTvQuestion.setText(questionSpannable);
        }
    }

    /**
     * The left side shows the asker, or the anonymous placeholder avatar and label when the owner
     * is missing or the question is anonymous. The right avatar comes from the answer's owner,
     * while the right name comes from the topic owner.
     */
    private void bindUsers(QATopic question) {
        Uri author;
        if (question.getQuestion().getOwner() != null && !question.getQuestion().isAnonymous()) {
            author = UrlUtils.INSTANCE.parseUri(MemberUtils.getDisplayAvatar(question.getQuestion().getOwner()));
            mTvLeftUserName.setText(question.getQuestion().getOwner().getName());
        } else {
            author = UrlUtils.INSTANCE.parseUri(FakedObjects.ANONYMOUS_MEMBER.getAvatarUrl());
            mTvLeftUserName.setText(R.string.anonymous_user);
        }
        mIvLeftUserAvatar.setImageURI(author);

        Uri answerAuthor = UrlUtils.INSTANCE.parseUri(MemberUtils.getDisplayAvatar(question.getAnswer().getOwner()));
        mIvRightUserAvatar.setImageURI(answerAuthor);
        mTvRightUserName.setText(question.getOwner().getName());
    }

    /**
     * Binding order here is the order in which the pieces are filled, not their on-screen order,
     * which the layout decides.
     */
    private void bindArticle() {
        bindTopicTitle();
        bindFrom();
        bindImages();
        bindFiles();
        bindQrCode();
        bindArticleContent();
    }

    private void bindArticleContent() {
        // Content may be null when the renderer has no text; StringUtils.isEmpty treats null as
        // empty, so nothing is set in that case.
        SpannableStringBuilder content = contentRenderer.getText() != null ? contentRenderer.getText().getSpannable() : null;
        if (!org.apache.commons.lang3.StringUtils.isEmpty(content)) {
            SpannableMaker textRenderer = SpannableMaker.newInstance().setIconSizeDp(mTvContent.getTextSize());
            // Emoji icons are applied to a fresh SpannableString copy of the renderer's builder
            // rather than to the builder itself.
            mTvContent.setText(textRenderer.applyEmojiIcons(new SpannableString(content)));
        }
    }

    /**
     * Shows one label row per non-null attached file, in list order; topics without a talk or with
     * no files keep the files section hidden.
     */
    private void bindFiles() {
        List<File> files = null;
        TalkTopic article = feed instanceof TalkTopic ? (TalkTopic) feed : null;
        if (article != null && article.getTalk() != null) {
            files = article.getContentFiles();
        }
        if (article == null || article.getTalk() == null || CollectionUtils.isEmpty(files)) {
            return;
        }

        mLlFiles.setVisibility(View.VISIBLE);
        // Subscribing and observing on the main thread keeps the inflation and addView calls on
        // the UI thread; errors are swallowed, leaving whatever rows were already added.
        rx.Observable
                .from(files)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(f -> f != null)
                .map(f -> String.format("附件：%s", f.getName()))
                .subscribe(new rx.Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable ignored) {

                    }

                    @Override
                    public void onNext(String fileLabel) {
                        TextView fileView = (TextView) LayoutInflater.from(LongImageGeneratorActivity.this)
                                .inflate(R.layout.item_file_name_view_in_long_image_activity, mLlFiles, false);
                        fileView.setText(fileLabel);
                        mLlFiles.addView(fileView);
                    }
                });
    }

    /**
     * The QR code is 70dp square and appears only after the share URL arrives. Errors,
     * cancellation, an empty URL or a destroyed activity leave the image view empty.
     */
    private void bindQrCode() {
        int qrSize = DensityUtils.dpToPxInt(this, 70.0F);
        ShareHelper.forTopic(feed.getId()).fetchShareUrl(this, null, null, new ShareHelper.QrCodeCallback() {
            @Override
            public void onUrlReady(String url) {
                if (!ActivityUtils.isAlive(LongImageGeneratorActivity.this) || org.apache.commons.lang3.StringUtils.isEmpty(url)) return;

                Bitmap result = QrCodeBuilder.create(url)
                        .setSize(qrSize, qrSize)
                        .generatePlain();
                mIvQrCode.setImageBitmap(result);
            }

            @Override
            public void onError(String reason) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Adds one scaled image view per non-null content image and downloads each picture into its
     * cache file; topics without a talk or images keep the images section hidden.
     */
    private void bindImages() {
        List<Image> images = null;
        TalkTopic article = feed instanceof TalkTopic ? (TalkTopic) feed : null;
        if (article != null && article.getTalk() != null) {
            images = article.getContentImages();
        }
        if (article == null || article.getTalk() == null || CollectionUtils.isEmpty(images)) {
            return;
        }

        mGlImages.setVisibility(View.VISIBLE);
        // Available width is the screen width minus 60dp of margins, e.g. 1080 − 180 = 900px on a
        // 3× density screen.
        float imageRealViewWidth = ScreenUtils.getScreenWidth(this) - DensityUtils.dpToPxInt(this, 60.0F);
        rx.Observable
                .from(images)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(image -> image != null)
                .subscribe(new rx.Observer<Image>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable ignored) {

                    }

                    @Override
                    public void onNext(Image image) {
                        SubsamplingScaleImageView view = (SubsamplingScaleImageView) LayoutInflater.from(LongImageGeneratorActivity.this)
                                .inflate(R.layout.item_image_in_long_image_activity, mGlImages, false);
                        // small images keep their own width, larger ones are fitted to the content width
                        float scale;
                        // Images up to 360px wide keep scale 1 and their own width. Wider ones
                        // keep the inflated width and get scale = available/width, e.g. a
                        // 1800×1200 image on 900px gives 0.5 and a height of 600px.
                        if (image.getWidth() <= 360) {
                            scale = 1;
                            view.getLayoutParams().width = image.getWidth();
                        } else {
                            scale = imageRealViewWidth / image.getWidth();
                        }
                        view.getLayoutParams().height = (int) (image.getHeight() * scale);
                        // Setting the same minimum and maximum scale locks the view at the
                        // computed scale so it cannot be zoomed.
                        view.setMinScale(scale);
                        view.setMaxScale(scale);
                        mGlImages.addView(view);
                        DownloadManager.getInstance().enqueue(image.getUrl(), TaskIdGenerator.getCacheFile(image.getUrl()), false, true, new DownloadManager.DownloadListener2() {
                            @Override
                            public void onSuccess(String key, java.io.File imageFile) {
                                // The download can finish after the activity is gone, so the image
                                // is only set while it is still alive; failures leave the view
                                // blank.
                                if (!ActivityUtils.isAlive(LongImageGeneratorActivity.this)) return;

                                view.setImage(ImageSource.uri(Uri.fromFile(imageFile)));
                            }

                            @Override
                            public void onFailure(String key, int code, Throwable error, java.io.File imageFile) {

                            }
                        });
                    }
                });
    }

    /**
     * Fills the source line from a formatted string resource with the group name.
     */
    private void bindFrom() {
        mTvFrom.setText(StringResUtils.getFormattedString(R.string.from_where, feed.getGroupName()));
    }

    /**
     * Fills the title from a formatted string resource with the owner's alias name in this group.
     */
    private void bindTopicTitle() {
        mTvTopicTitle.setText(StringResUtils.getFormattedString(R.string.topic_by_who, MemberUtils.getAliasName(feed.getGroupId(), feed.getOwner())));
    }

    /**
     * Accepts only a Topic that is not an UnknownTopic. A QATopic must also be answered and have an
     * answer, or feed stays null and onCreate finishes.
     */
    private void initFeed() {
        // Any launch parameter that is not a Topic becomes null here and is rejected below.
        Topic topic = getParam() instanceof Topic ? (Topic) getParam() : null;
        if (topic == null || topic instanceof UnknownTopic) {
            return;
        }
        if (topic instanceof QATopic) {
            QATopic qaTopic = (QATopic) topic;
            if (!qaTopic.isAnswered() || qaTopic.getAnswer() == null) return;
        }
        this.feed = topic;
    }
}

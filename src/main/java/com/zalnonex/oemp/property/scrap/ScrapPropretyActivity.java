/*
 * Screen for filing a scrap request for one property: today's date, the current user's avatar,
 * name and alias, a comment box, a grid of attached pictures and a grid of people to copy.
 * initView binds the views, reads the property id from the launching intent and asks the presenter
 * for the user's photo and the carbon-copy people. initData builds the two grid adapters, and
 * showPhoto and showCar fill the matching views when called. Pictures and people chosen elsewhere
 * arrive in onActivityResult. The commit button packs everything into a ScrapInFo and passes it
 * with the picture paths to the presenter, and showScrap closes the screen.
 */
package com.zalnonex.oemp.property.scrap;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.form.FormUploadPicture;
import com.zalnonex.oemp.view.MatchGridView;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;
import com.zalnonex.oemp.view.imagepicker.model.Image;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 报废处置
 * */
public class ScrapPropretyActivity extends BaseActivity implements View.OnClickListener,ScrapPropertyView{

    @BindView(R.id.tv_date_of_scrap)
    TextView tvDateOfScrap;
    @BindView(R.id.civ_srcap_icon)
    CircleImageView civSrcapIcon;
    @BindView(R.id.tv_scrap_name)
    TextView tvScrapName;
    @BindView(R.id.tv_scrap_title)
    TextView tvScrapTitle;
    @BindView(R.id.et_srcap)
    EditText etSrcap;
    @BindView(R.id.btn_commit_appointment)
    Button btnCommitAppointment;
    @BindView(R.id.gv_pro_scrap_pic)
    MatchGridView gvProScrapPic;
    @BindView(R.id.mgv_tell_people)
    MatchGridView mgvTellPeople;
    /**
     * Not annotated, so ButterKnife leaves it alone: initView looks it up by id and the unbinder
     * never clears it.
     */
    ImageView ivPropertyBack;
    private Unbinder bind;
    /**
     * Id of the property being scrapped, from the "propertyId" intent extra; null if the launcher
     * did not set it.
     */
    private String propertyId;
    private RequestOptions options;

    /**
     * Request code for camera pictures; ScrapUploadImageAdapter starts CameraActivity with the
     * literal 200, so the two values must stay equal.
     */
    int CHOOSE_PICS = 200;
    /**
     * Request code whose result carries the chosen people in the "people" extra.
     */
    int CHOOSE_SOUPEOPLE = 500;
    private ScrapUploadImageAdapter galleryAdapter;
    private ScrapPresenter presenter;
    private ProPertyTellAdapter proPertyAdapter;
    /**
     * One request object reused for the life of the screen; postInfo overwrites its fields before
     * each commit.
     */
    private ScrapInFo apllyInFo;

    @Override
    protected void initPresenter() {
        presenter = new ScrapPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        // Pan instead of resize, so the soft keyboard moves the window rather than squeezing the
        // grids.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the layout extends under the status bar, and the status bar icons are
            // drawn dark for a light background.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Must run before etSrcap is used below, since the bound fields stay null until then.
        bind = ButterKnife.bind(this);
        ivPropertyBack = (ImageView) findViewById(R.id.iv_appiontment_property_back);
        propertyId = getIntent().getStringExtra("propertyId");
        etSrcap.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The commit button follows canCommit on every edit of the comment; changing only
                // the people grid does not re-evaluate it here.
                btnCommitAppointment.setEnabled(canCommit());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        presenter.getPhoto();
        presenter.getCarbon();
    }

    @Override
    protected void initData() {
        apllyInFo = new ScrapInFo();
        ivPropertyBack.setOnClickListener(this);
        btnCommitAppointment.setOnClickListener(this);
        options = new RequestOptions()
                .placeholder(R.mipmap.icon_head)
                .error(R.mipmap.icon_head);
        galleryAdapter = new ScrapUploadImageAdapter(this);
        gvProScrapPic.setAdapter(galleryAdapter);
        // Pictures are laid out three per row and people five per row.
        gvProScrapPic.setNumColumns(3);

        mgvTellPeople.setNumColumns(5);
        proPertyAdapter = new ProPertyTellAdapter(this);
        mgvTellPeople.setAdapter(proPertyAdapter);

        // The scrap date defaults to today in the device time zone, as year-month-day joined by
        // hyphens; postInfo sends this displayed text unchanged.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        tvDateOfScrap.setText(format.format(date));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_proprety_scrap;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_appiontment_property_back:
                finish();
                break;
            case R.id.btn_commit_appointment:
                // postInfo fills apllyInFo first, so the request carries the current date, people
                // and comment.
                postInfo();
                List<String> listPath = new ArrayList<>();
                // Collects each attached picture's file path in display order; the add-picture
                // cell is not in getData, so it is never included.
                for (int i = 0; i < galleryAdapter.getData().size(); i++) {
                    FormUploadPicture people = galleryAdapter.getData().get(i);
                    String personId = people.getFilePath();
                    listPath.add(personId);
                }
                // With no pictures listPath is already empty, so both branches hand the presenter
                // an empty list.
                if (galleryAdapter.getData().size() == 0) {
                    presenter.editCommit(apllyInFo,new ArrayList<String>());
                }else {
                    presenter.editCommit(apllyInFo,listPath);
                }

                break;
        }
    }

    /**
     * Copies the screen state into apllyInFo: the property id, the shown date text, the user id of
     * each person from getAllPeople in list order, and the untrimmed comment text.
     */
    private void postInfo() {
        apllyInFo.setId(propertyId);
        apllyInFo.setScrapDate(tvDateOfScrap.getText().toString());
        List<String> userId = new ArrayList<>();
        List<User> allPeople = proPertyAdapter.getAllPeople();
        for (int i = 0; i < allPeople.size(); i++) {
            User user = allPeople.get(i);
            userId.add(user.getUserId());
        }

        apllyInFo.setCarbonCopy(userId);
        apllyInFo.setScrapComment(etSrcap.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; the unbinder throws if this runs a second time.
        bind.unbind();
    }

    /**
     * True only when the comment has non-whitespace text and the people adapter reports at least
     * one cell. For example, a comment of two spaces gives false even with people chosen.
     */
    public boolean canCommit() {
        if (TextUtils.isEmpty(etSrcap.getText().toString().trim())) {
            return false;
        }
        return proPertyAdapter.getCount() == 0 ? false : true;
    }
    @Override
    public void showScrap(ScrapBean scrapBean) {
        // Shows a success toast, then closes the screen.
        showToast("申请成功");
        finish();
    }

    @Override
    public void showCar(List<User> list) {
        // The given list becomes the adapter's default people, and the grid is redrawn right
        // after.
        proPertyAdapter.setDefaultPeople(list);
        proPertyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPhoto(LastestPhotoBean datas) {
        // Expects the response to hold a data object with a user object; the avatar URL loads into
        // the round image, showing icon_head while loading or on error.
        LastestPhotoBean.DataBean.UserObjBean dataUser = datas.getData().getUserObj();
        Glide.with(this).applyDefaultRequestOptions(options).load(dataUser.getAvatarUrl()).into(civSrcapIcon);
        tvScrapName.setText(dataUser.getName());
        tvScrapTitle.setText(dataUser.getAlias());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Camera results carry their paths in the "cameraPicList" extra and are appended after
        // earlier pictures; the early return skips the people branch and super.
        if (requestCode == CHOOSE_PICS && data.getExtras() != null) {
            ArrayList<String> pathList = data.getExtras().getStringArrayList("cameraPicList");
            galleryAdapter.addData(pathList);
            galleryAdapter.notifyDataSetChanged();
            return;
        } else {
            // Any other code is offered to ImagePicker, which recognises its own gallery result;
            // each picked image's path is appended to the grid.
            if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
                // Get a list of picked images
                List<Image> images = ImagePicker.getImages(data);
                ArrayList<String> pathList = new ArrayList<>();
                for (Image image : images
                        ) {
                    pathList.add(image.getPath());
                }
                galleryAdapter.addData(pathList);
                galleryAdapter.notifyDataSetChanged();
            }
        }
        // Reached after the ImagePicker check, so a people result is offered to ImagePicker first;
        // the serialized list from the "people" extra then goes to setChoosePeople.
        if (requestCode == CHOOSE_SOUPEOPLE &&  data != null) {
            ArrayList<User> pathList = (ArrayList<User>) data.getSerializableExtra("people");
            proPertyAdapter.setChoosePeople(pathList);
            proPertyAdapter.notifyDataSetChanged();
        }
        // Every result that did not take the camera branch also reaches the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }
}

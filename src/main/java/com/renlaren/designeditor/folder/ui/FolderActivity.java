package com.renlaren.designeditor.folder.ui;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renlaren.designeditor.R;
import com.renlaren.designeditor.base.BaseActivity;
import com.renlaren.designeditor.folder.ui.adapters.FilesAdapter;
import com.renlaren.designeditor.folder.ui.dialogs.AddCollectionDialog;
import com.renlaren.designeditor.utils.Constants;
import com.snatik.storage.Storage;
import com.snatik.storage.helpers.OrderType;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Manages the export folders: browse them, go up, create a folder in the one shown, and move a
 * file or folder into another one.
 */
public class FolderActivity extends BaseActivity implements FilesAdapter.OnFileItemListener,
        AddCollectionDialog.DialogListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.moving_file_name)
    TextView mMovingText;
    @BindView(R.id.decline_move)
    Button declineMove;
    @BindView(R.id.accept_move)
    Button acceptMove;
    @BindView(R.id.moving_layout)
    LinearLayout mMovingLayout;
    @BindView(R.id.path)
    TextView mPathView;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.fab)
    FloatingActionButton fab_create;
    @BindView(R.id.relativeLayout_folder_work_space)
    LinearLayout relativeLayoutFolderWorkSpace;
    @BindView(R.id.textView_export)
    TextView textViewExport;
    @BindView(R.id.relativeLayout_manage_local_object)
    RelativeLayout relativeLayoutManageLocalObject;
    @BindView(R.id.relativeLayout_manage_local_design)
    RelativeLayout relativeLayoutManageLocalDesign;
    @BindView(R.id.relativeLayout_category)
    RelativeLayout relativeLayoutCategory;

    private FilesAdapter mFilesAdapter;
    private Storage mStorage;
    /**
     * The file or folder being moved, null when no move is under way.
     */
    private String mMovingPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mStorage = new Storage(this);
        mFilesAdapter = new FilesAdapter(this);
        mFilesAdapter.setListener(this);
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        recycler.setAdapter(mFilesAdapter);

        acceptMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStorage.move(mMovingPath, getCurrentPath() + "/" + new File(mMovingPath).getName());
                hideMoving();
                showFiles(getCurrentPath());
            }
        });
        declineMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMoving();
            }
        });

        showFiles(mStorage.getExternalStorageDirectory(Constants.LOCAL_OBJECTS_FOLDER));
    }

    public void showFiles(String path) {
        mPathView.setText(path);
        List<File> files = mStorage.getFiles(path);
        if (files != null) {
            Collections.sort(files, OrderType.NAME.getComparator());
        }
        mFilesAdapter.setFiles(files);
        mFilesAdapter.notifyDataSetChanged();
    }

    public String getCurrentPath() {
        return mPathView.getText().toString();
    }

    private void hideMoving() {
        mMovingPath = null;
        mMovingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(File file) {
        if (file.isDirectory()) {
            showFiles(file.getAbsolutePath());
        }
    }

    @Override
    public void onLongClick(File file) {
        mMovingPath = file.getAbsolutePath();
        mMovingText.setText(file.getName());
        mMovingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOptionClick(int id, String optionTitle) {
        if (id == R.id.new_folder) {
            new MaterialDialog.Builder(this)
                    .title(R.string.new_folder)
                    .input(getString(R.string.folder_name), "", false, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            mStorage.createDirectory(getCurrentPath() + "/" + input);
                            showFiles(getCurrentPath());
                        }
                    })
                    .positiveText(R.string.create)
                    .negativeText(R.string.cancel)
                    .show();
        }
    }

    @OnClick(R.id.moving_layout)
    public void setOnClick_mMovingLayout() {
        // The bar only names what is being moved; its buttons accept or decline.
    }

    @OnClick(R.id.path)
    public void setOnclick_path() {
        String parent = new File(getCurrentPath()).getParent();
        if (parent != null) {
            showFiles(parent);
        }
    }

    @OnClick(R.id.fab)
    public void setOnClick_fab() {
        AddCollectionDialog.newInstance().show(getFragmentManager(), "AddCollectionDialog");
    }

    @OnClick(R.id.relativeLayout_manage_local_object)
    public void setOnClick_relativeLayout_manage_local_object() {
        showFiles(mStorage.getExternalStorageDirectory(Constants.LOCAL_OBJECTS_FOLDER));
    }

    @OnClick(R.id.relativeLayout_manage_local_design)
    public void setOnClick_relativeLayout_manage_local_design() {
        showFiles(mStorage.getExternalStorageDirectory(Constants.LOCAL_DESIGN_FOLDER));
    }
}

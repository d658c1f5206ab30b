/*
 * Lets the user edit one day's route of one to three lines, each with a title, a description and
 * up to three uploaded pictures, and returns the result to the caller. init reads a DayRoute from
 * the "dayroute" extra and fills the outer adapter, whose rows each build a three-column picture
 * grid and write title and description edits into both the adapter list and dayRoute. Tapping a
 * picture cell records the line and the slot, then goes through the storage permission and the
 * photo picker. onActivityResult compresses the chosen photo and uploads it, fetching a fresh
 * upload token first when the cached one is missing or fails verifyqiniu. Saving validates every
 * line and sends dayRoute back with RESULT_OK.
 */
package com.cyreto.tourguide.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.cyreto.tourguide.R;
import com.cyreto.tourguide.TGApplication;
import com.cyreto.tourguide.adapter.BaseRecyclerViewAdapter;
import com.cyreto.tourguide.help.SPHelp;
import com.cyreto.tourguide.http.TourGuideAPI;
import com.cyreto.tourguide.models.DayRoute;
import com.cyreto.tourguide.models.Line;
import com.cyreto.tourguide.models.QiuniuModel;
import com.cyreto.tourguide.utils.Date;
import com.cyreto.tourguide.utils.DialogUtil;
import com.cyreto.tourguide.utils.DisplayOptions;
import com.cyreto.tourguide.utils.GenerateGroup;
import com.cyreto.tourguide.utils.MD5;
import com.cyreto.tourguide.utils.StringUtils;
import com.cyreto.tourguide.utils.Toast;
import com.cyreto.tourguide.utils.Utils;
import com.cyreto.tourguide.views.TitleView;

import java.io.File;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MakeRouteActivity extends BaseActivity {
	@BindView(R.id.v_fitsSystemWindows)
	TitleView mTitleView;

	@BindView(R.id.rv_route)
	RecyclerView rv_route;
	@BindView(R.id.line_num)
	TextView line_num;
	@BindView(R.id.day_num)
	TextView day_num;

	/**
	 * Slot index in the tapped line's picture grid, set on each image tap; the upload callback
	 * replaces the picture at this index when one exists, otherwise it appends.
	 */
	int replacePicIndex = -1;
	/**
	 * One-based number of the line whose picture was tapped, used as the picker's request code
	 * and, minus one, to find the line when an upload completes; -1 until the first tap.
	 */
	int linePosition = -1;
	/**
	 * Holds whichever confirmation dialog delete() or onBackPressed() built last, so that its
	 * confirm handler can dismiss it.
	 */
	DialogUtil dialog;

	/**
	 * Replaced in init by the DayRoute from the intent; this is the object that is validated and
	 * returned on save.
	 */
	public DayRoute dayRoute = new DayRoute();

	BaseRecyclerViewAdapter<Line, RouteDetailViewHolder> routeAdapter = new BaseRecyclerViewAdapter<Line, RouteDetailViewHolder>
			(R.layout.item_new_route, R.id.vg_root) {
		@Override
		protected BaseViewHolder getViewHolder(View v, int viewType) {
			return new RouteDetailViewHolder(v);
		}

		@Override
		protected void bindView(RouteDetailViewHolder holder, Line line, int
				position, int type) {
			bindLine(holder, line, position, type);
		}

		// Runs on every bind, so each row gets a fresh grid adapter rebuilt from line.getPics();
		// calling notifyDataSetChanged on routeAdapter is therefore enough to refresh the
		// pictures.
		protected void bindLine(final RouteDetailViewHolder holder, final Line line, final int position, int type) {
			holder.rv.setLayoutManager(new GridLayoutManager(MakeRouteActivity.this, 3));
			BaseRecyclerViewAdapter<PicItem, ItemImageViewHolder> adapter = new BaseRecyclerViewAdapter<PicItem, ItemImageViewHolder>
					(R.layout.item_route_image, R.id.ll_image) {
				@Override
				protected BaseViewHolder getViewHolder(View v, int viewType) {
					return new ItemImageViewHolder(v);
				}

				@Override
				protected void bindView(ItemImageViewHolder holder, final PicItem item, int position, int type) {
					bindImageItem(holder, item, position, type);
				}

				@Override
				protected void onItemClick(View view, PicItem item, int position) {
					onImageClick(view, item, position);
				}


				// Tapping any cell, including the add cell, starts the picking flow; the one-based
				// line number travels through the permission check and the picker so the result
				// can be matched to its line.
				protected void onImageClick(View view, PicItem item, int picIndex) {
					replacePicIndex = picIndex;
					linePosition = position + 1;
					Utils.isReadPicture(MakeRouteActivity.this, linePosition);
				}

				protected void bindImageItem(ItemImageViewHolder holder, final PicItem item, final int positionChild, int viewType) {
					// type -1 marks the trailing add cell, which shows the add icon and hides the
					// delete icon; picture cells load from the image host using the stored upload
					// key.
					if (item.type == -1) {// 添加pic
						holder.iv_mien_image.setImageResource(R.drawable.ic_add_image);
						holder.delete.setVisibility(View.GONE);
					} else {
						ImageLoader.getInstance().displayImage("http://images.example/" + item.path, holder.iv_mien_image, DisplayOptions.DEFAULT);
						holder.delete.setVisibility(View.VISIBLE);
					}
					holder.delete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showDeleteDialog(position, positionChild);
						}
					});
				}


				// The positive button removes the picture; tapping outside does not close the
				// dialog, only one of its two buttons does.
				public void showDeleteDialog(final int position, final int positionChild) {
					MaterialDialog materialDialog = new MaterialDialog.Builder(MakeRouteActivity.this)
							.content(R.string.dalete_image_hint)
							.onPositive((shownDialog, which) -> deleteImage(position, positionChild, shownDialog, which))
							.onNegative((shownDialog, which) -> dismissDialog(shownDialog, which))
							.canceledOnTouchOutside(false)
							.build();
					materialDialog.setActionButton(DialogAction.POSITIVE, "删除");
					materialDialog.setActionButton(DialogAction.NEGATIVE, "取消");
					materialDialog.show();
				}

				void dismissDialog(MaterialDialog materialDialog, DialogAction which) {
					materialDialog.dismiss();
				}

			};
			// Example: a line with two pictures gets cells 0 and 1 plus the add cell at 2; with
			// three pictures there is no add cell, which caps a line at three pictures.
			for (int i = 0; i < line.getPics().size(); i++)
				adapter.add(new PicItem(1, line.getPics().get(i)));
			if (line.getPics().size() < 3)
				adapter.add(new PicItem(-1, "asd"));
			holder.rv.setAdapter(adapter);
			// The tag is set before setText so that any watcher already attached to this recycled
			// holder, which fires on setText, writes the new row's own text to the new row's
			// position.
			holder.et_name.setTag(position);
			holder.et_name.setText(line.getName());
			holder.et_name.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Reads the position from the tag instead of the captured one, so the edit
					// goes to whichever line the holder currently shows; the text goes to both the
					// adapter list and dayRoute because save validates and returns dayRoute.
					int position = Integer.valueOf(holder.et_name.getTag().toString());
					routeAdapter.get(position).setName(s.toString());
					dayRoute.getLineList().get(position).setName(s.toString());
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});

			holder.et_content.setTag(position);
			holder.et_content.setText(line.getDesc());
			holder.et_content.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Works like the title watcher, but for the description.
					int position = Integer.valueOf(holder.et_content.getTag().toString());
					routeAdapter.get(position).setDesc(s.toString());
					dayRoute.getLineList().get(position).setDesc(s.toString());
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
		}
	};

	@OnClick(R.id.add)
	void add() {
		// Lines are capped at three; each add appends an empty Line to both the adapter and
		// dayRoute so the two lists keep the same length and indexes.
		if (routeAdapter.size() >= 3)
			Toast.show("最多添加三条行程");
		else {
			routeAdapter.add(new Line());
			dayRoute.getLineList().add(new Line());
			routeAdapter.notifyDataSetChanged();
			line_num.setText(String.valueOf(routeAdapter.size()));
		}
	}

	@OnClick(R.id.delete)
	void delete() {
		// At least one line must remain; only the last line can be removed, and the prompt names
		// it by its one-based number, which equals the current count.
		if (routeAdapter.size() <= 1)
			Toast.show("至少添加一条行程");
		else {
			View view = LayoutInflater.from(this).inflate(R.layout
					.dialog_certification_content, null);
			TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
			tv_content.setText("确定删除第" + routeAdapter.list().size() + "条行程？");
			dialog = new DialogUtil.Builder(this)
					.setTitle("提示")
					.setPositiveButton("确认", this::removeLastLine)
					.setContentView(view).create();
			dialog.show();
		}
	}

	/**
	 * Removes the picture from the line held at that position in the adapter, then rebinds, which
	 * rebuilds the grid and brings the add cell back if the line now has fewer than three
	 * pictures.
	 */
	void deleteImage(int position, int positionChild, MaterialDialog materialDialog, DialogAction which) {
		materialDialog.dismiss();
		routeAdapter.get(position).getPics().remove(positionChild);
		routeAdapter.notifyDataSetChanged();
	}

	final void removeLastLine(View view) {
		dialog.dismiss();
		try {
			// After the adapter drops its last element, its size equals the index of the last
			// element in dayRoute's list: with three lines, index 2 is removed from the adapter,
			// the size becomes 2, and index 2 is then removed from dayRoute.
			routeAdapter.list().remove(routeAdapter.size() - 1);
			dayRoute.getLineList().remove(routeAdapter.size());
			routeAdapter.notifyDataSetChanged();
			line_num.setText(String.valueOf(routeAdapter.size()));
		} catch (Exception e) {
			Toast.show("删除失败");
		}
	}

	@Override
	protected int getLayoutID() {
		return R.layout.activity_make_route;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// The "dayroute" extra is needed, because dayRoute is dereferenced just below.
		dayRoute = (DayRoute) getIntent().getSerializableExtra("dayroute");
		int whatDay = getIntent().getIntExtra("whatDay", -1);
		// -1 is the default when no "whatDay" extra is passed, and in that case the day label
		// keeps its layout text.
		if (-1 != whatDay) {
			day_num.setText("第" + whatDay + "天");
		}
		mTitleView.back(this).title(R.string.make_route).tvRight(R.string.save, this::onMakeClick)
				.setRightBackground(R.drawable.bg_btn_consulting_reply).setTextColor(Color.BLACK, Color.parseColor("#ff7029"));
		rv_route.setLayoutManager(new LinearLayoutManager(this));
		// Guarantees at least one editable line, which matches the minimum that delete() enforces.
		if (dayRoute.getLineList().size() == 0)
			this.dayRoute.getLineList().add(new Line());
		line_num.setText(String.valueOf(dayRoute.getLineList().size()));
		routeAdapter.addAll(dayRoute.getLineList());
		rv_route.setAdapter(routeAdapter);
	}

	final void onMakeClick(View v) {
		if (validateLines()) {
			Intent intent = new Intent();
			intent.putExtra("dayroute", dayRoute);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * Checks lines in order and stops at the first failure, toasting its one-based number; by
	 * StringUtils.getLength, the name must measure 6 to 90 and the description 30 to 15000, with
	 * both bounds inclusive.
	 */
	boolean validateLines() {
		for (int i = 0; i < dayRoute.getLineList().size(); i++) {
			Line line = dayRoute.getLineList().get(i);
			if (StringUtils.getLength(line.getName()) < 6 || StringUtils.getLength(line.getName()) > 90) {
				toast("第" + (i + 1) + "条行程的标题在2~30字之间");
				return false;
			} else if (StringUtils.getLength(line.getDesc()) < 30 || StringUtils.getLength(line.getDesc()) > 15000) {
				toast("第" + (i + 1) + "条行程的描述在10~5000字之间");
				return false;
			}
		}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// 19 is the only request code handled here; only the first permission in the result is
		// checked, and on grant the picker opens for a single photo with linePosition as its
		// request code.
		if (requestCode == 19) {
			if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				PhotoPicker.builder().setPhotoCount(1).start(this, linePosition);
			else
				toast("请同意访问相册，否则无法正常操作！");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is not checked: the line that receives the photo comes from
		// linePosition, set at the tap. Only the first selected photo is used.
		if (resultCode == Activity.RESULT_OK && data != null) {
			List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
			String path = photos.get(0);
			final File file = new File(path);
			// Compression errors, token failures and finished uploads all call dismissProgress to
			// hide this progress indicator.
			showProgress();
			Luban.get(this)
					.load(file)                     //传人要压缩的图片
					.putGear(3)                     //设定压缩档次，默认三挡
					.setCompressListener(new OnCompressListener() { //设置回调
						@Override
						public void onStart() {
						}

						@Override
						public void onSuccess(File file) {
							BitmapFactory.decodeFile(file.getAbsolutePath());
							uploadImage(file, linePosition);
						}

						@Override
						public void onError(Throwable e) {
							// 当压缩过程出现问题时调用
							dismissProgress();
						}
					}).launch();    //启动压缩
			super.onActivityResult(requestCode, resultCode, data);

		}
	}

	void uploadImage(final File file, final int position) {
		// The cached token is reused only when it is present and verifyqiniu passes; otherwise a
		// new one is fetched, tied to the activity's lifetime through rxDestroy, and the upload
		// continues in uploadWithToken.
		if (SPHelp.getQiniuToken() == null || !verifyqiniu()) {
			TourGuideAPI.getQiniuUploadToken(SPHelp.getUid(), SPHelp.getSid()).compose(this.<QiuniuModel>rxDestroy())
					.subscribe(model -> uploadWithToken(file, model), this::handleTokenError);
		} else {
			// Object key: the date string from Date.getBirthDay2, then "G__", the MD5 of 16 random
			// characters, and ".jpg"; the key passed back to the handler is what gets stored in
			// the line.
			String key = Date.getBirthDay2(System.currentTimeMillis()) +
					"G__" + MD5.md5(GenerateGroup.getRandomCharAndNumr(16)) + ".jpg";
			TGApplication.uploadManager.put(file, key, SPHelp.getQiniuToken(),
					new UpCompletionHandler() {
						@Override
						public void complete(String key, ResponseInfo info, JSONObject response) {
							dismissProgress();
							if (info.isOK()) {
								// Example: with replacePicIndex 1 and two pictures, picture 1 is
								// replaced in place; tapping the add cell of a two-picture line
								// gives index 2, which equals the size, so the key is appended.
								Line line = dayRoute.getLineList().get(linePosition - 1);
								if (replacePicIndex != -1 &&
										replacePicIndex < line.getPics().size()) {
									line.getPics().remove(replacePicIndex);
									line.getPics().add(replacePicIndex, key);
								} else {
									line.getPics().add(key);
								}
								// Writes the updated line back to the adapter at the same index
								// and rebinds, which shows the new picture.
								routeAdapter.list().set(linePosition - 1, line);
								routeAdapter.notifyDataSetChanged();
							} else {
								Toast.show("上传失败");
							}
						}
					}, TGApplication.uploadOptions);
		}
	}

	/**
	 * Caches the token and the time it was obtained for later reuse checks, then uploads the same
	 * way as the cached-token branch; a failed token response only hides the progress.
	 */
	void uploadWithToken(final File file, QiuniuModel model) {
		if (model.isOK()) {
			SPHelp.setQiniuToken(model.getData());
			SPHelp.setQiniutime(System.currentTimeMillis());
			String key = Date.getBirthDay2(System.currentTimeMillis()) +
					"G__" + MD5.md5(GenerateGroup.getRandomCharAndNumr(16)) + ".jpg";
			TGApplication.uploadManager.put(file, key, model.getData(),
					new UpCompletionHandler() {
						@Override
						public void complete(String key, ResponseInfo info, JSONObject response) {
							dismissProgress();
							if (info.isOK()) {
								Line line = dayRoute.getLineList().get(linePosition - 1);
								if (replacePicIndex != -1 &&
										replacePicIndex < line.getPics().size()) {
									line.getPics().remove(replacePicIndex);
									line.getPics().add(replacePicIndex, key);
								} else {
									line.getPics().add(key);
									System.out.println(dayRoute);
								}
								routeAdapter.list().set(linePosition - 1, line);
								routeAdapter.notifyDataSetChanged();
							} else {
								Toast.show("上传失败");
							}
						}
					}, TGApplication.uploadOptions);
		} else {
			dismissProgress();
		}
	}

	/**
	 * Error path of the token request: hides the progress and prints the stack trace, without
	 * showing a toast.
	 */
	void handleTokenError(Throwable e) {
		dismissProgress();
		e.printStackTrace();
	}

	class RouteDetailViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
		@BindView(R.id.rv)
		RecyclerView rv;
		@BindView(R.id.et_name)
		EditText et_name;
		@BindView(R.id.et_content)
		EditText et_content;

		public RouteDetailViewHolder(View itemView) {
			super(itemView);
		}
	}

	class ItemImageViewHolder extends BaseRecyclerViewAdapter.BaseViewHolder {
		@BindView(R.id.iv_mien_image)
		ImageView iv_mien_image;
		@BindView(R.id.iv_delete)
		ImageView delete;

		public ItemImageViewHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * type 1 is a stored picture whose path is its upload key; type -1 is the add cell.
	 */
	class PicItem {
		int type;
		String path;

		public PicItem(int type, String path) {
			this.type = type;
			this.path = path;
		}
	}

	@Override
	public void onBackPressed() {
		// Back asks for confirmation first; the activity leaves only when the dialog's confirm
		// button calls confirmExit.
		View view = LayoutInflater.from(this)
				.inflate(R.layout.dialog_certification_content, null);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		tv_content.setText("您编辑的内容尚未保存，确定退出？");
		dialog = new DialogUtil.Builder(this)
				.setTitle("提示")
				.setPositiveButton("确认", this::confirmExit)
				.setContentView(view).create();
		dialog.show();
	}

	private void confirmExit(final View view) {
		dialog.dismiss();
		// Calls the superclass behaviour directly, because calling onBackPressed here would open
		// the dialog again.
		super.onBackPressed();
	}

}

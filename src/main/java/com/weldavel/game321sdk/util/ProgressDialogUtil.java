/*
 * Wraps Android's ProgressDialog and AlertDialog for the SDK's loading and message dialogs. An
 * instance holds one ProgressDialog that the back key can cancel but a touch outside cannot;
 * setTitle, setMessage and setCancelButton configure it before show and dismiss. The static
 * helpers build and show a dialog in one call.
 */
package com.weldavel.game321sdk.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressDialogUtil {

	Context context;
	ProgressDialog mProgressDialog;

	public ProgressDialogUtil(Context context) {
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setCancelable(true);
		mProgressDialog.setCanceledOnTouchOutside(false);
	}

	public void setTitle(String title) {
		mProgressDialog.setTitle(title);
	}

	public void setMessage(String message) {
		mProgressDialog.setMessage(message);
	}

	public void setCancelButton(String btnStr) {
		mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, btnStr,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Uses cancel rather than dismiss, so a cancel listener set on the dialog
						// also fires.
						mProgressDialog.cancel();
					}
				});
	}

	public void show() {
		mProgressDialog.show();
	}
	
	public void dismiss(){
		mProgressDialog.dismiss();
	}

	
	
	public static ProgressDialog showProgressView(Context context ,int resMsg){
		ProgressDialog progress = new ProgressDialog(context);
		progress.setMessage(context.getResources().getString(resMsg));
		// Neither back nor an outside touch closes it, so the caller must keep the returned dialog
		// and dismiss it; resMsg is a string resource ID.
		progress.setCancelable(false);
		progress.setCanceledOnTouchOutside(false);
		progress.show();
		return progress;
	}
	
	
	
	public static void showDialog(Context context  , int resTitle ,String msg,int resPosBtn){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(resTitle)
		       .setMessage(msg)
		       .setPositiveButton(resPosBtn,new DialogInterface.OnClickListener() {
					
					// The empty listener still closes the dialog, since AlertDialog dismisses
					// itself after a button click.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				}).create().show();    
	}
	
}

/*
 * Produces a downscaled JPEG copy of an image in local storage and returns where it lives.
 * getCachedImage derives the name and extension from the last path segment. Only when no file
 * exists at tempDirectory/name.ext does it decode the source, recompress once if it is over 1 MB,
 * and decode again with a sample size that roughly fits 480 by 800 before handing the result to
 * saveBitmap. currentImage is shared state: saveBitmap writes to the path set by the latest
 * getCachedImage call, so the calls need that order and must not overlap.
 */
package com.lorvario.icallctrip.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorvario.icallctrip.ICallApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCache {
	private CachedImage currentImage;

	public class CachedImage {
		public String name;
		public String extension;
		public String localPath;
	}

	public CachedImage getCachedImage(String imageUrl) {

		currentImage = new CachedImage();
		String[] temp = imageUrl.split("/");
		// Splits the last segment on dots, so "a/b/photo.png" gives the name "photo" and the
		// extension "png". "x.tar.gz" keeps only "x" and "tar". A segment with no dot throws
		// ArrayIndexOutOfBoundsException at temp2[1].
		String[] temp2 = temp[temp.length - 1].split("\\.");

		currentImage.name = temp2[0];
		currentImage.extension = temp2[1];
		currentImage.localPath = ICallApplication.tempDirectory + "/" + currentImage.name + "." + currentImage.extension;

		File f = new File(currentImage.localPath);
		// An existing file skips all decoding, and the stored path is returned as is.
		if (!f.exists()) {
			System.out.println(imageUrl);			
			// The source string is read as a file path by decodeBitmapFile.
			Bitmap bit = decodeBitmapFile(imageUrl);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);

			int option = 100;
			// Sizes are in whole KB, so the quality-50 pass runs only from 1,049,600 bytes up.
			if (baos.toByteArray().length / 1024 > 1024) { // 压缩后图片大于1MB时再压缩一次
				baos.reset(); // 重置baos即清空baos
				option -= 50; // 质量减少50
				bit.compress(Bitmap.CompressFormat.JPEG, option, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			}
			
			ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中

			BitmapFactory.Options newOpts = new BitmapFactory.Options();
			// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
			newOpts.inJustDecodeBounds = true;
			// With only bounds requested, this call fills outWidth and outHeight and returns no
			// bitmap.
			Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
			newOpts.inJustDecodeBounds = false;
			int w = newOpts.outWidth;
			int h = newOpts.outHeight;
			float hh = 800f;// 这里设置高度为800f
			float ww = 480f;// 这里设置宽度为480f
			// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
			int be = 1;// be=1表示不缩放
			// For example, 1920x1080 gives be = (int)(1920/480) = 4, and 600x2000 gives
			// (int)(2000/800) = 2. Square images keep 1.
			if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
				be = (int) (newOpts.outWidth / ww);
			} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
				be = (int) (newOpts.outHeight / hh);
			}
			if (be <= 0)
				be = 1;
			newOpts.inSampleSize = be;// 设置缩放比例

			// RGB_565 stores 2 bytes per pixel instead of the 4 bytes of ARGB_8888.
			newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
			// 重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds 设为 false
			isBm = new ByteArrayInputStream(baos.toByteArray());
			bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
			
			saveBitmap(bitmap);
		}

		return currentImage;
	}

	/**
	 * Lowers JPEG quality by 10 from 100 until the encoded size is at most 150 whole KB, which
	 * means under 154,624 bytes. If quality 0 is still larger, the next pass passes -10, which
	 * Bitmap.compress rejects with an uncaught IllegalArgumentException.
	 */
	public void saveBitmap(Bitmap bitmap) {
		File f = new File(currentImage.localPath);

		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			
			int option = 100;
			while (baos.toByteArray().length / 1024 > 150) { // 循环判断压缩后图片是否大于150KB,大于继续压缩
				baos.reset(); // 重置baos即清空baos
				option -= 10; // 每次都减少10
				bitmap.compress(Bitmap.CompressFormat.JPEG, option, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			}

			baos.writeTo(fOut);
			
			ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
			
			fOut.flush();
			fOut.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decodes in two passes. The sample size is height × width × 4 / 2,000,000 with integer
	 * division, so 4000x3000 gives 24, which the decoder rounds down to 16. Images under 500,000
	 * pixels get 0, which is treated as 1, full size.
	 */
	public Bitmap decodeBitmapFile(String pathName) {
		System.out.println(pathName);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = 1;
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, opts);
		
		int bitmapSize = opts.outHeight * opts.outWidth * 4;
		opts.inSampleSize = bitmapSize / 2000000;
		opts.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(pathName, opts);
		
		return bitmap;
	}

}

package com.ellerio.quan.data.utils;

import android.graphics.Point;
import android.text.TextUtils;

import com.ellerio.quan.data.Image;
import com.ellerio.quan.data.identifier.LocalImageIdentifier;
import com.ellerio.quan.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.manager.ThumbnailCache;

import app.file2.ImageUtils2;

public class ImageUtils
{
	public static List<String> collectImagesThumbnail(List<Image> images)
	{
		// Null or empty input gives the shared immutable empty list; otherwise there is one entry
		// per image, in order, and an entry may be null or empty when that image has no thumbnail
		// URL.
		if (CollectionUtils.isEmptyOrNull(images))
			return Collections.emptyList();

		List<String> imagesThumbnail = new ArrayList<>();
		for (Image image : images) {
			imagesThumbnail.add(image.getThumbnailUrl());
		}

		return imagesThumbnail;
	}

	public static String getThumbnailUrl(Image image)
	{
		// Falls back from thumbnail URL to URL to original URL, skipping null or empty values, and
		// returns null only when all three are empty.
		String thumbnailUrl = image.getThumbnailUrl();
		if (!TextUtils.isEmpty(thumbnailUrl))
			return thumbnailUrl;

		String url = image.getUrl();
		if (!TextUtils.isEmpty(url))
			return url;

		String originalUrl = image.getOriginalUrl();
		if (!TextUtils.isEmpty(originalUrl))
			return originalUrl;

		return null;
	}

	public static Image makeLocateImage(String imagePath)
	{
		Point size;

		Image.Builder imageBuilder = new Image.Builder();

		size = ImageUtils2.getImageSize(imagePath);

		imageBuilder.setIdentifier(new LocalImageIdentifier());
		if (ImageUtils2.isGifFile(imagePath)) {
			imageBuilder.setType("gif");
		}
		imageBuilder.setUrl("file://" + imagePath);
		imageBuilder.setWidth(size.x);
		imageBuilder.setHeight(size.y);

		// If no thumbnail path comes back, the original file serves as its own thumbnail and is
		// measured a second time.
		String thumbnailPath = ThumbnailCache.getInstance().loadOrCreateThumbnail(imagePath);
		if (thumbnailPath == null)
			thumbnailPath = imagePath;
		size = ImageUtils2.getImageSize(thumbnailPath);
		int thumbnailWidth = size.x;
		int thumbnailHeight = size.y;

		final int MAX_WIDTH = 320;
		// Keeps the aspect ratio: a 640x480 thumbnail becomes 320x240, while widths up to 320 are
		// left unchanged.
		if (thumbnailWidth > MAX_WIDTH) {
			thumbnailHeight = (int) (MAX_WIDTH / (float) thumbnailWidth * thumbnailHeight);
			thumbnailWidth = MAX_WIDTH;
		}

		imageBuilder.setThumbnailUrl("file://" + thumbnailPath);
		imageBuilder.setThumbnailWidth(thumbnailWidth);
		imageBuilder.setThumbnailHeight(thumbnailHeight);

		return imageBuilder.build();
	}

	public static List<Image> makeLocateImages(List<String> imagesPath)
	{
		if (imagesPath == null)
			return Collections.emptyList();

		List<Image> images = new ArrayList<>();
		for (String imagePath : imagesPath)
		{
			Image image = makeLocateImage(imagePath);
			images.add(image);
		}

		return images;
	}
}

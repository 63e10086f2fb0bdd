/*
 * Declares the insert, update, delete and lookup operations on stored ImageInfo rows, which
 * ImageDaoImpl carries out.
 */
package com.github.dalvarex.database;

import androidx.annotation.Keep;

import com.github.dalvarex.bean.ImageInfo;

import java.util.List;

@Keep
public interface ImageDao {

  void insertImage(ImageInfo image);

  void updateImage(ImageInfo image);

  void deleteImage(ImageInfo image);

  void deleteAllImage();

  List<ImageInfo> getAllImage();

  ImageInfo getImageById(String id);

}

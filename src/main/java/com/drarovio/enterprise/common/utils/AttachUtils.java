/*
 * Converts between attachment forms. Server AttachInfo records, employee URLs and drug attachments
 * become AttachEditInfo lists, picker LocalMedia items become file paths, and local entries become
 * upload parts. getList(recordFiles, path_list) merges newly picked paths into such a list, and
 * getUploadList turns the entries reporting isLocal into upload parts. All methods build new
 * lists, except that merge, which modifies recordFiles in place.
 */
package com.drarovio.enterprise.common.utils;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.drarovio.enterprise.struct.AttachEditInfo;
import com.drarovio.enterprise.struct.AttachInfo;
import com.drarovio.enterprise.struct.EmployeeBean;
import com.drarovio.enterprise.struct.submission.drugs.DrugsAttachmentInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AttachUtils {
    /**
     * Keeps each record's id and url, in order.
     */
    public static ArrayList<AttachEditInfo> convert(ArrayList<AttachInfo> attachList) {
        ArrayList<AttachEditInfo> list = new ArrayList<>();
        for (int i = 0; i < attachList.size(); i++) {
            list.add(new AttachEditInfo(attachList.get(i).getId(), attachList.get(i).getUrl()));
        }
        return list;
    }

    /**
     * Removes every entry reporting isLocal and appends entries built from path_list, keeping the
     * other entries in order. For example, [remote A, local B] with paths [C, D] becomes [A, C,
     * D].
     */
    public static void getList(ArrayList<AttachEditInfo> recordFiles, ArrayList<String> path_list) {
        ArrayList<AttachEditInfo> localList = new ArrayList<>();
        for (int i = 0; i < recordFiles.size(); i++) {
            if (recordFiles.get(i).isLocal()) {
                localList.add(recordFiles.get(i));
            }
        }
        recordFiles.removeAll(localList);
        recordFiles.addAll(convertPaths(path_list));
    }

    private static ArrayList<AttachEditInfo> convertPaths(ArrayList<String> attachList) {
        ArrayList<AttachEditInfo> list = new ArrayList<>();
        for (int i = 0; i < attachList.size(); i++) {
            list.add(new AttachEditInfo(attachList.get(i)));
        }
        return list;
    }

    /**
     * Collects the url of each entry reporting isLocal, in list order.
     */
    public static ArrayList<String> getList(ArrayList<AttachEditInfo> recordFiles) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < recordFiles.size(); i++) {
            AttachEditInfo info = recordFiles.get(i);
            if (info.isLocal()) {
                list.add(info.getUrl());
            }
        }
        return list;
    }

    /**
     * type selects one employee field: 0 file, 1 diploma, 2 qualification and 3 appointment, each
     * added only when non-empty; 4 adds every extra attachment, and any other type gives an empty
     * list. Here the type is the first AttachEditInfo argument, where convert passes a record id.
     */
    public static ArrayList<AttachEditInfo> getEmployeesList(int type, EmployeeBean employeeBean) {
        ArrayList<AttachEditInfo> list = new ArrayList<>();
        if (type == 0) {
            if (!TextUtils.isEmpty(employeeBean.getFile_url()))
                list.add(new AttachEditInfo(type, employeeBean.getFile_url()));
        } else if (type == 1) {
            if (!TextUtils.isEmpty(employeeBean.getDiploma_url()))
                list.add(new AttachEditInfo(type, employeeBean.getDiploma_url()));
        } else if (type == 2) {
            if (!TextUtils.isEmpty(employeeBean.getQualification_url()))
                list.add(new AttachEditInfo(type, employeeBean.getQualification_url()));
        } else if (type == 3) {
            if (!TextUtils.isEmpty(employeeBean.getAppointment_url()))
                list.add(new AttachEditInfo(type, employeeBean.getAppointment_url()));
        } else if (type == 4) { //其他附件
            for (int i = 0; i < employeeBean.getExtra_attachments().size(); i++) {
                list.add(new AttachEditInfo(type, employeeBean.getExtra_attachments().get(i)));
            }
        }
        return list;
    }

    /**
     * Keeps only the attachments whose type flag equals type, after logging the whole input.
     */
    public static ArrayList<AttachEditInfo> getDrugsList(int type, List<DrugsAttachmentInfo> drugsAttachList) {
        LogUtils.e(JsonUtils.toString(drugsAttachList));
        ArrayList<AttachEditInfo> list = new ArrayList<>();
        for (int i = 0; i < drugsAttachList.size(); i++) {
            DrugsAttachmentInfo info = drugsAttachList.get(i);
            if (type == info.getAttachment_type_flag()) {
                list.add(new AttachEditInfo(info.getId(), info.getUrl()));
            }
        }
        return list;
    }

    /**
     * Each local entry becomes an upload part under the field name "files".
     */
    public static List<HttpUtils.UploadInfo> getUploadList(ArrayList<AttachEditInfo> attachList) {
        List<HttpUtils.UploadInfo> files = new ArrayList<>();
        for (AttachEditInfo info : attachList) {
            if (info.isLocal())
                files.add(new HttpUtils.UploadInfo("files", new File(info.getUrl())));
        }
        return files;
    }

    public static ArrayList<String> transLocalMedia2StringList(List<LocalMedia> list) {
        ArrayList<String> path_list = new ArrayList<>();
        for (LocalMedia media : list) {
            path_list.add(getLocalMediaPath(media));
        }
        return path_list;
    }

    /**
     * Cropped and uncompressed gives the crop path. Uncompressed and uncropped gives the Android Q
     * path when set, else the original path. Any compressed item gives the compress path. The
     * middle condition reduces to !isCompressed, because once it is false the second clause is
     * always true.
     */
    public static String getLocalMediaPath(LocalMedia media) {
        return media.isCut() && !media.isCompressed() ? media.getCutPath() : //裁剪过
                !media.isCompressed() && (!media.isCut() || !media.isCompressed()) ?
                        TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath() : //未压缩,AndroidQ特有路径优先
                        media.getCompressPath(); //压缩过,以最终压缩路径为准
    }

}

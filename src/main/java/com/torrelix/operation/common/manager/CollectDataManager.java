/*
 * Keeps one user's records as a single JSON array file. init chooses the file from openId and must
 * run before any other call. Every operation reads the whole list through getFiles, changes it in
 * memory and writes the whole list back through save. Nothing is cached, so each call goes to
 * disk.
 */
package com.torrelix.operation.common.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrelix.operation.common.entities.FileBean;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * 采集记录的本地存储：每个用户（open_id）一个 json 文件
 */
public class CollectDataManager {

    private static final CollectDataManager INSTANCE = new CollectDataManager();

    private final Gson gson = new Gson();
    private File store;

    public static CollectDataManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String openId) {
        // Every other method reads store, so calling anything before init fails. Calling init
        // again switches to another user's file.
        store = new File(context.getFilesDir(), "collect_" + openId + ".json");
    }

    public List<FileBean> getFiles() {
        // A missing file, as on first use, counts as no records.
        if (!store.exists()) {
            return new ArrayList<>();
        }
        try (Reader reader = new FileReader(store)) {
            List<FileBean> files = gson.fromJson(reader, new TypeToken<List<FileBean>>() {}.getType());
            // Gson returns null for an empty file, which is mapped to an empty list here.
            return files != null ? files : new ArrayList<>();
        } catch (IOException e) {
            e.printStackTrace();
            // A read or parse IOException is printed and also yields an empty list.
            return new ArrayList<>();
        }
    }

    public void insert(FileBean bean) {
        List<FileBean> files = getFiles();
        // The new id is the largest existing id plus one. Example: ids 1 and 4 give 5, and an
        // empty list gives 1. After the highest record is deleted, its id is handed out again.
        long id = 0;
        for (FileBean file : files) {
            id = Math.max(id, file.getId());
        }
        // Sets the id on the caller's bean, so the caller sees the assigned id after insert
        // returns.
        bean.setId(id + 1);
        files.add(bean);
        save(files);
    }

    /**
     * 为 null 的参数不修改
     */
    public boolean updateCollectData(Long id, String name, String uploaded, String other) {
        // Returns false when no record has this id, otherwise the result of save. A null id
        // matches nothing.
        List<FileBean> files = getFiles();
        for (FileBean file : files) {
            if (file.getId().equals(id)) {
                if (name != null) {
                    file.setName_collect(name);
                }
                if (uploaded != null) {
                    file.setUploaded(uploaded);
                }
                if (other != null) {
                    file.setOther(other);
                }
                return save(files);
            }
        }
        return false;
    }

    public boolean deleteCollectData(Long id) {
        List<FileBean> files = getFiles();
        for (FileBean file : files) {
            if (file.getId().equals(id)) {
                // Returning straight after remove means the loop never advances over the changed
                // list, so no ConcurrentModificationException is thrown.
                files.remove(file);
                return save(files);
            }
        }
        return false;
    }

    private boolean save(List<FileBean> files) {
        // FileWriter truncates the file and the whole list is rewritten; an IOException returns
        // false.
        try (Writer writer = new FileWriter(store)) {
            gson.toJson(files, writer);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}

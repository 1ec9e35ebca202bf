package com.renlaren.designeditor.folder.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlaren.designeditor.R;

import java.io.File;
import java.util.List;

/**
 * One cell per file or folder, with its name and an icon that tells folders from files.
 */
public class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.FileViewHolder> {

    public interface OnFileItemListener {
        void onClick(File file);

        void onLongClick(File file);
    }

    private final Context context;
    private List<File> files;
    private OnFileItemListener listener;

    public FilesAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnFileItemListener listener) {
        this.listener = listener;
    }

    /**
     * A null list shows nothing.
     */
    public void setFiles(List<File> files) {
        this.files = files;
    }

    class FileViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        FileViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageView_file_icon);
            name = itemView.findViewById(R.id.textView_file_name);
        }
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file, parent, false));
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        final File file = files.get(position);
        holder.name.setText(file.getName());
        holder.icon.setImageResource(file.isDirectory() ? R.drawable.ic_folder : R.drawable.ic_file);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(file);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onLongClick(file);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }
}

/*
 * Lists a free course's recorded classes in RecordAdapter's row holder, with a play or a PDF
 * button per row chosen by material type. Taps go to the RecordActionListener: a PDF tap asks it
 * to open the record. A play tap first reports the selection, then fetches the video's files
 * through the shared Retrofit client. It hands them to the listener only when the server returns a
 * non-empty list.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AllRecordYoutubeClassModel;
import com.tornevo.core.model.ProgressiveResponse;
import com.tornevo.future_ias.R;

import java.util.List;

import a3.RetrofitClient;
import adapter.RecordAdapter.Holder;
import b3.CollectionUtils;
import listeners.RecordActionListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The recorded classes of a free course. A video row fetches the video's files and plays them;
 * a PDF row opens its file.
 */
public class AllRecordYoutubeClassAdapter extends RecyclerView.Adapter<Holder> {

    private final Context context;
    private final List<AllRecordYoutubeClassModel> records;
    private final RecordActionListener listener;

    public AllRecordYoutubeClassAdapter(Context context, List<AllRecordYoutubeClassModel> records, RecordActionListener listener) {
        this.context = context;
        this.records = records;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AllRecordYoutubeClassModel record = records.get(position);
        holder.title.setText(record.getTitle());
        // The match ignores case, so "pdf" counts too. Any other type, including a missing one,
        // gets the play button, and the quiz button is always hidden here.
        boolean isPdf = "PDF".equalsIgnoreCase(record.getMaterial_type());
        holder.play.setVisibility(isPdf ? View.GONE : View.VISIBLE);
        holder.pdf.setVisibility(isPdf ? View.VISIBLE : View.GONE);
        holder.quiz.setVisibility(View.GONE);
        holder.play.setOnClickListener(v -> play(record));
        holder.pdf.setOnClickListener(v -> listener.onOpenRecord(record));
    }

    private void play(AllRecordYoutubeClassModel record) {
        // The selection is reported before the request is sent, so the listener hears of it even
        // if the fetch later fails.
        listener.onRecordSelected(new AllRecordModel(record, null, "-1", record.getThumbnail()));
        RetrofitClient.getInstance().getApi().getVideoDetails(record.getFile_link()).enqueue(new Callback<ProgressiveResponse>() {
            @Override
            public void onResponse(Call<ProgressiveResponse> call, Response<ProgressiveResponse> response) {
                // A successful HTTP status alone is not enough. An empty body or an empty data
                // list is treated like a failed reply and only shows a toast.
                if (response.isSuccessful() && response.body() != null && !CollectionUtils.isEmpty(response.body().getData())) {
                    listener.onPlayRecord(record, response.body().getData());
                } else {
                    Toast.makeText(context, R.string.no_response_from_server_try_again_later, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ProgressiveResponse> call, Throwable t) {
                Toast.makeText(context, R.string.server_not_responding, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }
}

/*
 * Binds each recorded class of a concept to a row with play, PDF and quiz buttons, each shown only
 * when the record has that content. Taps first pass isOpen, which allows purchased courses and
 * free records and shows a note otherwise. Play tells the RecordListener which record is selected.
 * It then either opens the file link directly or fetches progressive files through the Listener
 * and hands them to playVideo. PDF and quiz taps go straight to the Listener.
 */
package adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.Progressive;
import com.tornevo.future_ias.R;

import java.util.List;

import b3.CollectionUtils;
import listener.RecordListener;
import listener.VideoCallback;

/**
 * The recorded classes of a paid course's concept. Each row plays its video, opens its PDF or
 * starts its quiz; a course that isn't purchased opens only its free records.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.Holder> {

    /** What the rows ask of their screen. */
    public interface Listener {
        void fetchQuiz(AllRecordModel dataModel);

        /**
         * Play chains this into playVideo: the callback receives the fetched files and passes them
         * on with the record.
         */
        void fetchVideoDetails(String videoId, VideoCallback item);

        void openPdf(String ebookUrl);

        void openVideo(String url, int viewType);

        void playVideo(AllRecordModel item, List<Progressive> progressive);
    }

    private final Activity activity;
    private final List<AllRecordModel> records;
    private final String isPurchased;
    private final Listener listener;
    private final RecordListener recordListener;

    public RecordAdapter(Activity activity, List<AllRecordModel> records, Dialog dialog, String isPurchased, Listener listener, RecordListener recordListener) {
        this.activity = activity;
        this.records = records;
        this.isPurchased = isPurchased;
        this.listener = listener;
        this.recordListener = recordListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AllRecordModel record = records.get(position);
        holder.title.setText(record.getTitle());
        // An empty video id falls back to the file link, so either one makes the play button show.
        // For example, an empty videoId with fileLink "a.mp4" uses "a.mp4".
        String videoId = CollectionUtils.isEmpty(record.getVideoId()) ? record.getFileLink() : record.getVideoId();
        holder.play.setVisibility(CollectionUtils.isEmpty(videoId) ? View.GONE : View.VISIBLE);
        holder.pdf.setVisibility(CollectionUtils.isEmpty(record.getPdfLink()) ? View.GONE : View.VISIBLE);
        holder.quiz.setVisibility(hasQuiz(record) ? View.VISIBLE : View.GONE);
        holder.play.setOnClickListener(v -> {
            // isOpen runs first, so a locked record shows its note and stops. An open record can
            // still be stopped, silently, when the record listener disallows screenshots.
            if (!isOpen(record) || recordListener.isScreenshotNotAllowed()) {
                return;
            }
            // The record is selected before either playback branch, so the screen knows which
            // record is playing.
            recordListener.selectRecord(record);
            // An open-outside flag of "1" opens the raw file link with view type 1 and skips
            // fetching progressive files, even when a video id exists.
            if ("1".equals(record.getOpenOutsideFlag())) {
                listener.openVideo(record.getFileLink(), 1);
            } else {
                listener.fetchVideoDetails(videoId, progressives -> listener.playVideo(record, progressives));
            }
        });
        holder.pdf.setOnClickListener(v -> {
            if (isOpen(record)) {
                listener.openPdf(record.getPdfLink());
            }
        });
        holder.quiz.setOnClickListener(v -> {
            if (isOpen(record)) {
                listener.fetchQuiz(record);
            }
        });
    }

    /**
     * A quiz exists only when the quiz title id parses to a positive int. For example, "12" gives
     * true, while "0", "abc" or null (parseInt throws NumberFormatException on null) give false.
     */
    private static boolean hasQuiz(AllRecordModel record) {
        try {
            return Integer.parseInt(record.getQuizTitleId()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A purchased course opens every record; otherwise only free ones, with a note. */
    private boolean isOpen(AllRecordModel record) {
        // Only the string "1" counts for either flag; any other value, including null, locks the
        // record.
        if ("1".equals(isPurchased) || "1".equals(record.getFreeFlag())) {
            return true;
        }
        // The note is a side effect of the check, so every locked tap on play, PDF or quiz shows
        // it.
        Toast.makeText(activity, R.string.purchase_course_to_continue, Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return records == null ? 0 : records.size();
    }

    /** A record row (item_record): its title and its play, PDF and quiz buttons. */
    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final Button play;
        public final Button pdf;
        public final Button quiz;

        public Holder(ViewGroup parent) {
            // The holder inflates item_record into the parent itself without attaching it, since
            // RecyclerView attaches rows.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false));
            title = itemView.findViewById(R.id.record_title);
            play = itemView.findViewById(R.id.record_play);
            pdf = itemView.findViewById(R.id.record_pdf);
            quiz = itemView.findViewById(R.id.record_quiz);
        }
    }
}

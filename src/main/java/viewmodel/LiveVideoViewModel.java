package viewmodel;

import androidx.lifecycle.ViewModel;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import a3.ApiService;
import a3.RetrofitClient;

/**
 * The live video screen's data: the API (the video's qualities) and the realtime database, where
 * videoStatus/{chatId} tells whether the class is still live.
 */
public class LiveVideoViewModel extends ViewModel {

    /** Another host for the qualities call; empty means the app's own API. */
    public String baseUrl = "";
    public final ApiService api = RetrofitClient.getInstance().getApi();
    public final DatabaseReference database = FirebaseDatabase.getInstance().getReference();
    /** The videoStatus listener the screen added, so that it can remove it. */
    public ValueEventListener videoStatusListener;
}

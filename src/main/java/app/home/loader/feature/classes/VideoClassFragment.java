/*
 * Builds a vertical list with a VideosAdapter and fills it through ClassListCallback from one of
 * six endpoints. The user, institute, subject, type and audio flag come from the fragment's
 * arguments. Types 15 and 16 send the subject id. Any other type asks for today's classes without
 * a subject.
 */
package app.home.loader.feature.classes;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.network.loader.shared.VideosAdapter;
import app.network.ApiClient;
import app.network.ApiService;

import com.alsavia.pscpegasus.Model.VideosResult;
import com.alsavia.pscpegasus.R;

import java.util.ArrayList;

/**
 * Recorded classes of one subject: type 15 public, 16 private, any other type today's video class
 * list; audio or video by "is_audio".
 */
public class VideoClassFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result_list, container, false);
        Bundle args = getArguments();
        int userId = args.getInt("userId");
        int instituteId = args.getInt("instituteId");
        // Only the type 15 and 16 requests use the subject id.
        int subId = args.getInt("subId");
        int type = args.getInt("type");
        boolean isAudio = args.getBoolean("is_audio");

        // Unlike ScheduledClassFragment, this fragment leaves adapter.type unset.
        VideosAdapter adapter = new VideosAdapter(new ArrayList<VideosResult>(), getActivity());
        adapter.isAudio = isAudio;
        RecyclerView recyclerView = view.findViewById(R.id.listRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        ClassListCallback callback = new ClassListCallback(adapter,
                view.findViewById(R.id.circularProgressBar), (TextView) view.findViewById(R.id.emptyTV));

        ApiService api = ApiClient.getClient().create(ApiService.class);
        // For example, type 16 with is_audio false calls getInstPrivateVideos with the subject id,
        // while type 0 with is_audio true calls getInstTodayClass.
        if (type == 15) {
            (isAudio ? api.getInstPublicAudio("YOUR_API_KEY", userId, instituteId, subId)
                    : api.getInstPublicVideos("YOUR_API_KEY", userId, instituteId, subId)).enqueue(callback);
        } else if (type == 16) {
            (isAudio ? api.getInstPrivateAudio("YOUR_API_KEY", userId, instituteId, subId)
                    : api.getInstPrivateVideos("YOUR_API_KEY", userId, instituteId, subId)).enqueue(callback);
        } else {
            (isAudio ? api.getInstTodayClass("YOUR_API_KEY", userId, instituteId)
                    : api.getInstTodayVideoClass("YOUR_API_KEY", userId, instituteId)).enqueue(callback);
        }
        // Returned at once; the callback fills the list and hides the spinner later.
        return view;
    }
}

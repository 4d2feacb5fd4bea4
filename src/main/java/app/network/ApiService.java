/*
 * Declares the Retrofit contract the app uses to reach its backend. Each method names a relative
 * POST path, and Retrofit builds a Call for it. When that Call is executed or enqueued, it sends
 * the request and turns the reply body into the named model type, using the converter the Retrofit
 * instance was built with. Every method takes the x-api-key header value as its first argument, so
 * each caller must pass the key on every request. Apart from four header-only methods, every
 * method sends its other arguments as a URL-encoded form, one field per @Field parameter, in
 * declaration order. Several methods share one path and differ only in the fields they send or the
 * model they parse into.
 */
package app.network;

import com.alsavia.pscpegasus.Model.AddCommentResponse;
import com.alsavia.pscpegasus.Model.AllKeralaExamResponse;
import com.alsavia.pscpegasus.Model.Bm_List_Response;
import com.alsavia.pscpegasus.Model.Bookmark_Response;
import com.alsavia.pscpegasus.Model.CA_Quest_Response;
import com.alsavia.pscpegasus.Model.CapsuleResponse;
import com.alsavia.pscpegasus.Model.ClassResponse;
import com.alsavia.pscpegasus.Model.CommentsResponse;
import com.alsavia.pscpegasus.Model.CorrectAns_Response;
import com.alsavia.pscpegasus.Model.Current_Affairs_Response;
import com.alsavia.pscpegasus.Model.ExamHistoryResponse;
import com.alsavia.pscpegasus.Model.ExamListResponse;
import com.alsavia.pscpegasus.Model.ExpiredExamListResponse;
import com.alsavia.pscpegasus.Model.FcmUpdateResponse;
import com.alsavia.pscpegasus.Model.HomeResponse;
import com.alsavia.pscpegasus.Model.InstituteResponse;
import com.alsavia.pscpegasus.Model.LiveClassResponse;
import com.alsavia.pscpegasus.Model.LoginResponse;
import com.alsavia.pscpegasus.Model.MyInstiCapsuleResponse;
import com.alsavia.pscpegasus.Model.MyInstiResponse;
import com.alsavia.pscpegasus.Model.MyInsti_Album_Response;
import com.alsavia.pscpegasus.Model.MyInsti_Gallery_Response;
import com.alsavia.pscpegasus.Model.Myinsti_Notif_Response;
import com.alsavia.pscpegasus.Model.NotesResponse;
import com.alsavia.pscpegasus.Model.NotificationResponse;
import com.alsavia.pscpegasus.Model.OtpResponse;
import com.alsavia.pscpegasus.Model.Performance_Response;
import com.alsavia.pscpegasus.Model.Pq_Districts_Response;
import com.alsavia.pscpegasus.Model.Pq_Exam_Response;
import com.alsavia.pscpegasus.Model.Pq_Questions_Response;
import com.alsavia.pscpegasus.Model.Pq_Year_Response;
import com.alsavia.pscpegasus.Model.PrSummeryDetails_Response;
import com.alsavia.pscpegasus.Model.PrSummerySubDetails_Response;
import com.alsavia.pscpegasus.Model.PracticeExamResponse;
import com.alsavia.pscpegasus.Model.PracticeSummeryResponse;
import com.alsavia.pscpegasus.Model.Q_Issue_Response;
import com.alsavia.pscpegasus.Model.QnAResponse;
import com.alsavia.pscpegasus.Model.QuestionNumberResponse;
import com.alsavia.pscpegasus.Model.RankListResponse;
import com.alsavia.pscpegasus.Model.RegisterResponse;
import com.alsavia.pscpegasus.Model.Related_Response;
import com.alsavia.pscpegasus.Model.SCERTResponse;
import com.alsavia.pscpegasus.Model.Search_Response;
import com.alsavia.pscpegasus.Model.StudyMaterialResponse;
import com.alsavia.pscpegasus.Model.SubjectsResponse;
import com.alsavia.pscpegasus.Model.TExamHistory_Response;
import com.alsavia.pscpegasus.Model.TExamListResponse;
import com.alsavia.pscpegasus.Model.TExamQuestResponse;
import com.alsavia.pscpegasus.Model.UnAnswered_Response;
import com.alsavia.pscpegasus.Model.UpdateHistoryResponse;
import com.alsavia.pscpegasus.Model.VideosResponse;
import com.alsavia.pscpegasus.Model.WrongAns_Response;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit implements this interface at runtime from the annotations. The paths have no leading
 * slash, so each resolves relative to the Retrofit base URL and keeps any path segments already in
 * it. A returned Call can be executed or enqueued only once; clone it to retry.
 */
public interface ApiService {

    /**
     * Posts the mobile number to Mobile_reg/put_otp1. putOtp and callOtp have the same shape and
     * differ only in path, and all three parse into LoginResponse. The first parameter is named
     * key rather than apiKey, but it still fills the x-api-key header.
     */
    @FormUrlEncoded
    @POST("Mobile_reg/put_otp1")
    Call<LoginResponse> putOtpVariant1(
            @Header("x-api-key") String key,
            @Field("mobile") String mobile
    );

    @POST("Ldc/get_omr_lgs_question")
    Call<PracticeExamResponse> getOmrLgsQuestion(
            @Header("x-api-key") String apiKey
    );

    /**
     * Sends a finished exam's counts to Psc_exam/get_today_exam_summaryx; the Java userId goes out
     * as id. Fields follow parameter order, so userId 12, time 300, attendQs 8 and missQs 2 give a
     * body that begins id=12&time=300&attend_qs=8&miss_qs=2. The int and long arguments are
     * primitives, so they are always sent, with zero sent as 0. Only the String result can be
     * dropped, because Retrofit skips null field values. Several ints sit side by side, so
     * swapping two of them still compiles but changes the request.
     */
    @FormUrlEncoded
    @POST("Psc_exam/get_today_exam_summaryx")
    Call<PracticeSummeryResponse> getTodayExamSummaryX(
            @Header("x-api-key") String apiKey,
            @Field("id") int userId,
            @Field("time") long time,
            @Field("attend_qs") int attendQs,
            @Field("miss_qs") int missQs,
            @Field("correct_ans") int correctAns,
            @Field("wrong_ans") int wrongAns,
            @Field("exam_id") int examId,
            @Field("result") String result,
            @Field("exam_type") int examType,
            @Field("district_id") int districtId,
            @Field("institute_id") int instituteId
    );

    /**
     * The Psc_exam skipped list takes examId as an int, while getQuestionSkippedList sends the
     * same three fields to the Question path. Both parse into UnAnswered_Response.
     */
    @FormUrlEncoded
    @POST("Psc_exam/get_skipped_list")
    Call<UnAnswered_Response> getPscSkippedList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int userId,
            @Field("result") String result,
            @Field("exam_id") int examId
    );

    /**
     * Sends only the level field. The reply parses into PracticeExamResponse, the same type the
     * header-only OMR methods return.
     */
    @FormUrlEncoded
    @POST("Exams/get_practice_question")
    Call<PracticeExamResponse> getPracticeQuestion(
            @Header("x-api-key") String apiKey, @Field("level") int level
    );

    /**
     * subId is a String, so a null leaves sub_id out of the body entirely, while the int level is
     * always present.
     */
    @FormUrlEncoded
    @POST("Question/get_pq_exam")
    Call<Pq_Exam_Response> getPqExam(
            @Header("x-api-key") String apiKey, @Field("sub_id") String subId, @Field("level") int level
    );

    /**
     * examId is a String here, so a null exam id removes exam_id from the form rather than sending
     * a number, as getPscSkippedList would.
     */
    @FormUrlEncoded
    @POST("Question/get_skipped_list")
    Call<UnAnswered_Response> getQuestionSkippedList(
            @Header("x-api-key") String apiKey, @Field("user_id") int userId, @Field("result") String result, @Field("exam_id") String examId
    );

    /**
     * Posts to Video/get_inst_public_subjects. getInstPublicAudioSubjects sends identical fields
     * to the Audio path, so calling the wrong one still compiles and queries the other path.
     */
    @FormUrlEncoded
    @POST("Video/get_inst_public_subjects")
    Call<SubjectsResponse> getInstPublicSubjects(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int userId,
            @Field("institute_id") int institute_id
    );

    /**
     * The server sees the wire names in the annotations, not the Java names. Here subId is sent as
     * top_parent and userId as id. getPscSummaryParentDetails sends the same fields to Psc_exam
     * with an int exam id.
     */
    @FormUrlEncoded
    @POST("Exams/get_summary_parent_details")
    Call<PrSummeryDetails_Response> getSummaryParentDetails(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") String examId,
            @Field("top_parent") int subId,
            @Field("id") int userId
    );

    /**
     * Parses into ExpiredExamListResponse. row, like every int field here, is sent as its decimal
     * text exactly as the caller passes it.
     */
    @FormUrlEncoded
    @POST("Exams/today_exam_list_over")
    Call<ExpiredExamListResponse> getTodayExamListOver(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int userId,
            @Field("institute_id") int institute_id,
            @Field("row") int row
    );

    /**
     * Returns TExamQuestResponse, the same type as getTodayExam, getTodayExamPractice and
     * getTodayExamQuestion, so one parsing path on the caller side can handle all four replies.
     */
    @FormUrlEncoded
    @POST("Psc_exam/psc_exam_practice")
    Call<TExamQuestResponse> getPscExamPractice(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") int examId,
            @Field("user_id") int userId
    );

    /**
     * examId is a String here. getPscExamSummary sends the same two fields to Psc_exam with an int
     * exam id, and both parse into TExamHistory_Response.
     */
    @FormUrlEncoded
    @POST("Exams/get_today_exam_summary_test")
    Call<TExamHistory_Response> getTodayExamSummaryTest(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") String examId,
            @Field("user_id") int userId
    );

    /**
     * Shares Question/get_scert with getScertSubjects, but also sends user_id and parses into
     * SCERTResponse instead of Pq_Questions_Response. class cannot be a Java identifier, so the
     * Java subClass carries the wire name class only through its annotation.
     */
    @FormUrlEncoded
    @POST("Question/get_scert")
    Call<SCERTResponse> getScert(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("class") int subClass,
            @Field("row") int row,
            @Field("status") int status,
            @Field("user_id") int userId
    );

    /**
     * Like getPqQuestions, with sub_id added. The four ids are Strings, and any null one is left
     * out: exam "3", year "4", dist null and sub "7" send exam_id, year_id and sub_id but no
     * dist_id.
     */
    @FormUrlEncoded
    @POST("Question/get_pq_subwise_questions")
    Call<Pq_Questions_Response> getPqSubwiseQuestions(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") String examId,
            @Field("year_id") String yearId,
            @Field("dist_id") String distId,
            @Field("sub_id") String subId,
            @Field("row") int row,
            @Field("user_id") int userId
    );

    /**
     * userId goes out as id. This pairs with getSummaryParentDetails and getSummarySub on the
     * Exams path, which Psc_exam mirrors with int exam ids.
     */
    @FormUrlEncoded
    @POST("Exams/get_summary_parent")
    Call<PrSummerySubDetails_Response> getSummaryParent(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") String examId,
            @Field("id") int userId
    );

    /**
     * Audio/get_inst_today_class. getInstTodayVideoClass sends identical fields to the Video path,
     * and both parse into ClassResponse, so the reply type alone does not show which path produced
     * it.
     */
    @FormUrlEncoded
    @POST("Audio/get_inst_today_class")
    Call<ClassResponse> getInstTodayClass(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id
    );

    /**
     * sub_id is an int and exam_id a String here, whereas getPscSummarySubDetails takes both as
     * ints.
     */
    @FormUrlEncoded
    @POST("Exams/get_summary_sub_details")
    Call<PrSummeryDetails_Response> getSummarySubDetails(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") String examId,
            @Field("sub_id") int subId,
            @Field("user_id") int userId
    );

    /**
     * Adds institute_id and type to the user_id and exam_id that getRankList sends to
     * Question/rank_list. Both parse into RankListResponse.
     */
    @FormUrlEncoded
    @POST("Psc_exam/rank_list")
    Call<RankListResponse> getPscRankList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int userId,
            @Field("exam_id") int examId,
            @Field("institute_id") int instId,
            @Field("type") int type
    );

    /**
     * type and ptype are adjacent int fields. Swapping them compiles cleanly but sends a different
     * request.
     */
    @FormUrlEncoded
    @POST("Performance/performance")
    Call<Performance_Response> getPerformance(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int userId,
            @Field("type") int type,
            @Field("ptype") int ptype
    );

    /**
     * Retrofit form-encodes the comment String, so characters such as & or = inside it are escaped
     * instead of splitting the body. A null comment drops that field, while the three int ids are
     * still sent.
     */
    @FormUrlEncoded
    @POST("Question/video_comment")
    Call<AddCommentResponse> postVideoComment(
            @Header("x-api-key") String apiKey,
            @Field("video_id") int videoId,
            @Field("user_id") int userId,
            @Field("institute_id") int instituteID,
            @Field("comment") String comment
    );

    /**
     * Sends no sub_id, unlike getInstPrivateAudio and getInstPublicAudio. getInstSpecialVideos is
     * its counterpart on the Video path.
     */
    @FormUrlEncoded
    @POST("Audio/get_inst_special_audio")
    Call<ClassResponse> getInstSpecialAudio(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int userId,
            @Field("institute_id") int instituteID
    );

    /**
     * pscType is a String sent as psc_type. getPreliminaryBookmarkList and getUserBookmarkList
     * send an int type instead, and all three parse into Bm_List_Response.
     */
    @FormUrlEncoded
    @POST("Ldc/get_bookmark_list")
    Call<Bm_List_Response> getLdcBookmarkList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int userId,
            @Field("psc_type") String pscType
    );

    /**
     * Same request as getPqSubwiseQuestions without sub_id. row and user_id are ints, so they are
     * sent even when the String ids are null.
     */
    @FormUrlEncoded
    @POST("Question/get_pq_questions")
    Call<Pq_Questions_Response> getPqQuestions(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") String examId,
            @Field("year_id") String yearId,
            @Field("dist_id") String distId,
            @Field("row") int row,
            @Field("user_id") int userId
    );

    /**
     * Null Strings are skipped, so getPqYear(key, "5", null) sends only exam_id=5. getPqDistricts
     * adds year_id to the same pair.
     */
    @FormUrlEncoded
    @POST("Question/get_pq_year")
    Call<Pq_Year_Response> getPqYear(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") String examId,
            @Field("sub_id") String subId
    );

    /**
     * Ldc/get_questions is also reached by getQuestionsPq with the same fields; only the parsed
     * type differs, QnAResponse here and Pq_Questions_Response there. The Java pscType is sent as
     * type.
     */
    @FormUrlEncoded
    @POST("Ldc/get_questions")
    Call<QnAResponse> getLdcQuestions(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("row") int row,
            @Field("user_id") int userId,
            @Field("type") String pscType,
            @Field("status") int status
    );

    /**
     * type is a String here, while getPreliminarySubSubjects and getSubSubjectsByClass send an int
     * type to their own paths.
     */
    @FormUrlEncoded
    @POST("Ldc/get_sub_subjects")
    Call<SubjectsResponse> getLdcSubSubjects(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("type") String pscType
    );

    /**
     * Another header-only POST. getPreliminaryOmrQuestion posts to a sibling Preliminary path and
     * parses into the same PracticeExamResponse.
     */
    @POST("Preliminary/get_plustwo_omr_question")
    Call<PracticeExamResponse> getPlustwoOmrQuestion(
            @Header("x-api-key") String apiKey
    );

    /**
     * userId goes out as id and subjectId as sub_id. The reply parses into MyInstiCapsuleResponse,
     * a different type from the CapsuleResponse returned by getCapsule.
     */
    @FormUrlEncoded
    @POST("Question/get_institute_capsule")
    Call<MyInstiCapsuleResponse> getInstituteCapsule(
            @Header("x-api-key") String apiKey,
            @Field("id") int userId,
            @Field("institute_id") int instituteId,
            @Field("sub_id") int subjectId
    );

    @FormUrlEncoded
    @POST("Video/get_inst_today_class")
    Call<ClassResponse> getInstTodayVideoClass(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id
    );

    /**
     * Both ints are primitives, so a caller with no institute still sends a value for
     * institute_id, such as 0, rather than omitting it.
     */
    @FormUrlEncoded
    @POST("Question/get_home_data")
    Call<HomeResponse> getHomeData(
            @Header("x-api-key") String apiKey,
            @Field("id") int id,
            @Field("institute_id") int instituteId
    );

    /**
     * The Java id is sent as user_id and conId as con_id. description is the free text and is
     * dropped from the body if null.
     */
    @FormUrlEncoded
    @POST("Question/question_issue_report")
    Call<Q_Issue_Response> questionIssueReport(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int id,
            @Field("type") int type,
            @Field("con_id") int conId,
            @Field("description") String description
    );

    /**
     * Omits user_id, unlike getScert on the same path, and parses into Pq_Questions_Response.
     */
    @FormUrlEncoded
    @POST("Question/get_scert")
    Call<Pq_Questions_Response> getScertSubjects(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("class") int subClass,
            @Field("row") int row,
            @Field("status") int status
    );

    /**
     * getPreliminaryBookmarkAlt declares the same path, fields and response type and differs only
     * in the Java name of the user parameter, so both build identical requests for identical
     * arguments.
     */
    @FormUrlEncoded
    @POST("Preliminary/get_bookmark")
    Call<Bookmark_Response> getPreliminaryBookmark(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int id,
            @Field("type") int type,
            @Field("con_id") int conId,
            @Field("prelims_type") int prelims_type
    );

    /**
     * Sends the same counts as getTodayExamSummaryX to Exams/get_summary_practice_exam, without
     * district_id or institute_id. Here exam_id is the last field and a String.
     */
    @FormUrlEncoded
    @POST("Exams/get_summary_practice_exam")
    Call<PracticeSummeryResponse> getSummaryPracticeExam(
            @Header("x-api-key") String apiKey,
            @Field("id") int userId,
            @Field("time") long time,
            @Field("attend_qs") int attendQs,
            @Field("miss_qs") int missQs,
            @Field("correct_ans") int correctAns,
            @Field("wrong_ans") int wrongAns,
            @Field("result") String result,
            @Field("exam_type") int examType,
            @Field("exam_id") String examId
    );

    /**
     * Adds exam_name to the summary fields. examId and examName are both Strings, so a null in
     * either drops that field while the counts are still sent.
     */
    @FormUrlEncoded
    @POST("Question/get_pq_practice_summary")
    Call<PracticeSummeryResponse> getPqPracticeSummary(
            @Header("x-api-key") String apiKey,
            @Field("id") int userId,
            @Field("time") long time,
            @Field("attend_qs") int attendQs,
            @Field("miss_qs") int missQs,
            @Field("correct_ans") int correctAns,
            @Field("wrong_ans") int wrongAns,
            @Field("exam_id") String examId,
            @Field("result") String result,
            @Field("exam_type") int examType,
            @Field("exam_name") String examName
    );

    /**
     * The same three fields go to Video/get_inst_public_videos through getInstPublicVideos, and to
     * the Audio paths through getInstPrivateAudio and getInstPublicAudio.
     */
    @FormUrlEncoded
    @POST("Video/get_inst_private_videos")
    Call<ClassResponse> getInstPrivateVideos(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int userId,
            @Field("institute_id") int instituteID,
            @Field("sub_id") int subId
    );

    /**
     * Latitude, longitude, pincode and address are Strings, so passing null for any of them leaves
     * that field out of the form. id, institute_id and app_id are ints and always present. The
     * Java pin is sent as pincode and inst_id as institute_id.
     */
    @FormUrlEncoded
    @POST("Mobile_reg/userRegx")
    Call<RegisterResponse> registerUser(
            @Header("x-api-key") String apiKey,
            @Field("id") int id,
            @Field("name") String name,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("pincode") String pin,
            @Field("address") String address,
            @Field("institute_id") int inst_id,
            @Field("app_id") int appId
    );

    /**
     * id goes out as user_id. getExamListOld sends these fields plus institute_id to
     * Performance/get_exam_list_old, and both parse into ExamHistoryResponse.
     */
    @FormUrlEncoded
    @POST("Performance/get_exam_list")
    Call<ExamHistoryResponse> getExamHistory(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int id,
            @Field("type") int type,
            @Field("row") int row
    );

    @FormUrlEncoded
    @POST("Question/exams_list")
    Call<ExamListResponse> getExamsList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int id,
            @Field("institute_id") int instituteId
    );

    /**
     * Sends the same video_id and user_id fields that postVideoComment sends, and parses into
     * CommentsResponse.
     */
    @FormUrlEncoded
    @POST("Question/get_video_comments")
    Call<CommentsResponse> getVideoComments(
            @Header("x-api-key") String apiKey,
            @Field("video_id") int videoId,
            @Field("user_id") int userId
    );

    @FormUrlEncoded
    @POST("Preliminary/get_sub_subjects")
    Call<SubjectsResponse> getPreliminarySubSubjects(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("type") int type
    );

    /**
     * Sends only the institute id, as institute_id. The reply parses into LiveClassResponse.
     */
    @FormUrlEncoded
    @POST("Question/get_today_link")
    Call<LiveClassResponse> getTodayLink(
            @Header("x-api-key") String apiKey,
            @Field("institute_id") int instId
    );

    /**
     * Psc_exam/today_exam takes district_id and institute_id along with the exam and user ids.
     * getTodayExamQuestion posts only the exam id to Question/today_exam.
     */
    @FormUrlEncoded
    @POST("Psc_exam/today_exam")
    Call<TExamQuestResponse> getTodayExam(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") int examId,
            @Field("district_id") int districtId,
            @Field("user_id") int userId,
            @Field("institute_id") int institute_id
    );

    /**
     * Header-only, like getOmrLgsQuestion on the same Ldc path prefix, and parses into
     * PracticeExamResponse.
     */
    @POST("Ldc/get_omr_question")
    Call<PracticeExamResponse> getOmrQuestion(
            @Header("x-api-key") String apiKey
    );

    /**
     * The query String is form-encoded, so spaces and symbols arrive escaped. A null query removes
     * the search field, while row, type and institute_id are still sent.
     */
    @FormUrlEncoded
    @POST("Search/search_result")
    Call<Search_Response> searchResult(
            @Header("x-api-key") String apiKey,
            @Field("search") String query,
            @Field("row") int row,
            @Field("type") int type,
            @Field("institute_id") int instituteID
    );

    @FormUrlEncoded
    @POST("Question/get_institute_profile")
    Call<InstituteResponse> getInstituteProfile(
            @Header("x-api-key") String apiKey,
            @Field("institute_id") int instituteId
    );

    /**
     * Builds the same request as getPreliminaryBookmark for the same arguments.
     */
    @FormUrlEncoded
    @POST("Preliminary/get_bookmark")
    Call<Bookmark_Response> getPreliminaryBookmarkAlt(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int userId,
            @Field("type") int type,
            @Field("con_id") int conId,
            @Field("prelims_type") int prelims_type
    );

    /**
     * inst_class is sent under the wire name class, next to an int type and institute_id.
     */
    @FormUrlEncoded
    @POST("Question/get_sub_subjects")
    Call<SubjectsResponse> getSubSubjectsByClass(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("type") int type,
            @Field("class") int inst_class,
            @Field("institute_id") int instituteId
    );

    /**
     * Sends a single id field. getCurrentAffairsQuestions, which has an extra s, sends a pair of
     * date Strings to a different path instead, though both parse into CA_Quest_Response.
     */
    @FormUrlEncoded
    @POST("Question/get_current_affair_questions")
    Call<CA_Quest_Response> getCurrentAffairQuestions(
            @Header("x-api-key") String apiKey,
            @Field("id") int id
    );

    /**
     * Audio path. getInstPrivateSubjectsVideo sends the same fields to
     * Video/get_inst_private_subjects.
     */
    @FormUrlEncoded
    @POST("Audio/get_inst_private_subjects")
    Call<SubjectsResponse> getInstPrivateSubjects(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int userId,
            @Field("institute_id") int institute_id
    );

    /**
     * Psc_exam counterpart of getSummaryParent, with examId as an int and userId sent as id.
     */
    @FormUrlEncoded
    @POST("Psc_exam/get_summary_parent")
    Call<PrSummerySubDetails_Response> getPscSummaryParent(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") int examId,
            @Field("id") int userId
    );

    /**
     * Sends the user_id, result and exam_id trio shared with getWrongAnsList and the skipped-list
     * methods. On the Question path exam_id is a String, while getPscCorrectAnsList sends it as an
     * int.
     */
    @FormUrlEncoded
    @POST("Question/get_correct_ans_list")
    Call<CorrectAns_Response> getCorrectAnsList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int id,
            @Field("result") String result,
            @Field("exam_id") String exam_id
    );

    /**
     * Keyed only by album_id. getInstituteAlbum is keyed by institute_id instead.
     */
    @FormUrlEncoded
    @POST("Question/get_institute_gallery")
    Call<MyInsti_Gallery_Response> getInstituteGallery(
            @Header("x-api-key") String apiKey,
            @Field("album_id") int albumId
    );

    @FormUrlEncoded
    @POST("Psc_exam/get_psc_exam_summary")
    Call<TExamHistory_Response> getPscExamSummary(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") int examId,
            @Field("user_id") int userId
    );

    /**
     * Sends getBookmark's fields plus a String psc_type, to the Ldc path.
     */
    @FormUrlEncoded
    @POST("Ldc/get_bookmark")
    Call<Bookmark_Response> getLdcBookmark(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int userId,
            @Field("type") int type,
            @Field("con_id") int conId,
            @Field("psc_type") String psc_type
    );

    /**
     * Psc_exam/today_exam_list parses into AllKeralaExamResponse. getTodayExamList sends the same
     * two fields to the Exams path and parses into TExamListResponse.
     */
    @FormUrlEncoded
    @POST("Psc_exam/today_exam_list")
    Call<AllKeralaExamResponse> getTodayExamListAllKerala(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int userId,
            @Field("institute_id") int institute_id
    );

    @FormUrlEncoded
    @POST("Audio/get_inst_public_subjects")
    Call<SubjectsResponse> getInstPublicAudioSubjects(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int userId,
            @Field("institute_id") int institute_id
    );

    /**
     * getPreliminaryQuestions uses the same path without status and parses into
     * Pq_Questions_Response.
     */
    @FormUrlEncoded
    @POST("Preliminary/get_preliminary")
    Call<QnAResponse> getPreliminary(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("row") int row,
            @Field("user_id") int userId,
            @Field("type") int type,
            @Field("status") int status
    );

    /**
     * Six methods post to Question/get_questions_count, each with a different field set: this one
     * sends exam, year and district Strings; the others send course, subject, level, class or
     * psc_type fields. Pick the method whose fields match the count wanted. All of them parse into
     * QuestionNumberResponse.
     */
    @FormUrlEncoded
    @POST("Question/get_questions_count")
    Call<QuestionNumberResponse> getQuestionsCountByExam(
            @Header("x-api-key") String apiKey,
            @Field("exam") String exam,
            @Field("year") String year,
            @Field("district") String district,
            @Field("user_id") int user_id,
            @Field("type") int type,
            @Field("status") int status,
            @Field("institute_id") int instituteId
    );

    /**
     * The phone number goes out under the wire name number, not mobile as in putOtp, callOtp and
     * putOtpVariant1. otp is a String and app_id an int.
     */
    @FormUrlEncoded
    @POST("Mobile_reg/otp_check11")
    Call<OtpResponse> checkOtp(
            @Header("x-api-key") String apiKey,
            @Field("otp") String otp,
            @Field("number") String number,
            @Field("app_id") int app_id
    );

    /**
     * Sends only row.
     */
    @FormUrlEncoded
    @POST("Question/get_updates_list")
    Call<UpdateHistoryResponse> getUpdatesList(
            @Header("x-api-key") String apiKey,
            @Field("row") int row
    );

    @FormUrlEncoded
    @POST("Audio/get_inst_private_audio")
    Call<ClassResponse> getInstPrivateAudio(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int user_id,
            @Field("institute_id") int institute_id,
            @Field("sub_id") int sub_id
    );

    /**
     * Preliminary path. type is an int here, whereas getLdcBookmarkList sends a String psc_type.
     */
    @FormUrlEncoded
    @POST("Preliminary/get_bookmark_list")
    Call<Bm_List_Response> getPreliminaryBookmarkList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int userId,
            @Field("type") int type
    );

    /**
     * getQuestionBookmark declares the same path, fields and response type, so the two build
     * identical requests for identical arguments.
     */
    @FormUrlEncoded
    @POST("Question/get_bookmark")
    Call<Bookmark_Response> getBookmark(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int userId,
            @Field("type") int type,
            @Field("con_id") int conId
    );

    /**
     * The count variant that sends subject, level and course_id, together with user_id, type,
     * status and institute_id.
     */
    @FormUrlEncoded
    @POST("Question/get_questions_count")
    Call<QuestionNumberResponse> getQuestionsCountByCourse(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("level") int level,
            @Field("user_id") int user_id,
            @Field("course_id") int course_id,
            @Field("type") int type,
            @Field("status") int status,
            @Field("institute_id") int instituteId
    );

    /**
     * Psc_exam counterpart of getCorrectAnsList with an int exam_id. getPscWrongAnsList sends the
     * same fields to the wrong-answer path.
     */
    @FormUrlEncoded
    @POST("Psc_exam/get_correct_ans_list")
    Call<CorrectAns_Response> getPscCorrectAnsList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int id,
            @Field("result") String result,
            @Field("exam_id") int exam_id
    );

    @FormUrlEncoded
    @POST("Psc_exam/get_wrong_ans_list")
    Call<WrongAns_Response> getPscWrongAnsList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int id,
            @Field("result") String result,
            @Field("exam_id") int exam_id
    );

    /**
     * Same fields as getTodayExamSummaryX without district_id and institute_id, posted to the
     * Question path. exam_id stays an int.
     */
    @FormUrlEncoded
    @POST("Question/get_today_exam_summaryx")
    Call<PracticeSummeryResponse> getTodayExamSummaryX1(
            @Header("x-api-key") String apiKey,
            @Field("id") int userId,
            @Field("time") long time,
            @Field("attend_qs") int attendQs,
            @Field("miss_qs") int missQs,
            @Field("correct_ans") int correctAns,
            @Field("wrong_ans") int wrongAns,
            @Field("exam_id") int examId,
            @Field("result") String result,
            @Field("exam_type") int examType
    );

    /**
     * All three ids are Strings, and any null one is omitted. For example, exam "3", year null and
     * sub "7" send exam_id and sub_id only.
     */
    @FormUrlEncoded
    @POST("Question/get_pq_district")
    Call<Pq_Districts_Response> getPqDistricts(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") String examId,
            @Field("year_id") String yearId,
            @Field("sub_id") String subId
    );

    @FormUrlEncoded
    @POST("Audio/get_inst_public_audio")
    Call<ClassResponse> getInstPublicAudio(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int userId,
            @Field("institute_id") int instituteID,
            @Field("sub_id") int subId
    );

    /**
     * Same path and fields as getLdcQuestions; only the parsed type differs, which here is
     * Pq_Questions_Response.
     */
    @FormUrlEncoded
    @POST("Ldc/get_questions")
    Call<Pq_Questions_Response> getQuestionsPq(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("row") int row,
            @Field("user_id") int userId,
            @Field("type") String pscType,
            @Field("status") int status
    );

    /**
     * Identical request to getBookmark.
     */
    @FormUrlEncoded
    @POST("Question/get_bookmark")
    Call<Bookmark_Response> getQuestionBookmark(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int userId,
            @Field("type") int type,
            @Field("con_id") int conId
    );

    /**
     * Same mobile field as putOtp, sent to Mobile_reg/call_otp.
     */
    @FormUrlEncoded
    @POST("Mobile_reg/call_otp")
    Call<LoginResponse> callOtp(
            @Header("x-api-key") String apiKey,
            @Field("mobile") String mobile
    );

    @FormUrlEncoded
    @POST("Question/rank_list")
    Call<RankListResponse> getRankList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int userId,
            @Field("exam_id") int examId
    );

    /**
     * Same path as getPreliminary but without status.
     */
    @FormUrlEncoded
    @POST("Preliminary/get_preliminary")
    Call<Pq_Questions_Response> getPreliminaryQuestions(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("row") int row,
            @Field("user_id") int userId,
            @Field("type") int type
    );

    /**
     * Shares Question/get_question with getQuestionBySubject, which sends status instead of
     * user_id and parses into Pq_Questions_Response.
     */
    @FormUrlEncoded
    @POST("Question/get_question")
    Call<QnAResponse> getQuestion(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("level") int level,
            @Field("row") int row,
            @Field("user_id") int userId
    );

    @FormUrlEncoded
    @POST("Mobile_reg/put_otp")
    Call<LoginResponse> putOtp(
            @Header("x-api-key") String apiKey,
            @Field("mobile") String mobile
    );

    /**
     * Field order in the body follows the parameters: subject, row, status, user_id.
     */
    @FormUrlEncoded
    @POST("Question/get_notes")
    Call<NotesResponse> getNotes(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("row") int row,
            @Field("status") int status,
            @Field("user_id") int userId
    );

    /**
     * subject is a String here, unlike the int subject in the other count methods, so a null
     * subject is left out of the form.
     */
    @FormUrlEncoded
    @POST("Question/get_questions_count")
    Call<QuestionNumberResponse> getQuestionsCountBySubject(
            @Header("x-api-key") String apiKey,
            @Field("exam") String exam,
            @Field("year") String year,
            @Field("district") String district,
            @Field("subject") String subject,
            @Field("user_id") int userId,
            @Field("type") int type,
            @Field("institute_id") int instituteId
    );

    /**
     * The count variant with subject, level and status but no course_id.
     */
    @FormUrlEncoded
    @POST("Question/get_questions_count")
    Call<QuestionNumberResponse> getQuestionsCountByLevel(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("level") int level,
            @Field("user_id") int userId,
            @Field("type") int type,
            @Field("status") int status,
            @Field("institute_id") int instituteId
    );

    /**
     * subClass is sent as class, so this variant counts by subject and class.
     */
    @FormUrlEncoded
    @POST("Question/get_questions_count")
    Call<QuestionNumberResponse> getQuestionsCountByClass(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("class") int subClass,
            @Field("status") int status,
            @Field("user_id") int userId,
            @Field("type") int type,
            @Field("institute_id") int instituteId
    );

    /**
     * date is a String and is sent unchanged, so it arrives in whatever format the caller builds.
     */
    @FormUrlEncoded
    @POST("Question/get_study_material")
    Call<StudyMaterialResponse> getStudyMaterial(
            @Header("x-api-key") String apiKey,
            @Field("institute_id") int instituteID,
            @Field("date") String date,
            @Field("user_id") int userId
    );

    @FormUrlEncoded
    @POST("Video/get_inst_private_subjects")
    Call<SubjectsResponse> getInstPrivateSubjectsVideo(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int userId,
            @Field("institute_id") int institute_id
    );

    /**
     * subId is sent as top_parent and userId as id; exam_id is an int.
     */
    @FormUrlEncoded
    @POST("Psc_exam/get_summary_parent_details")
    Call<PrSummeryDetails_Response> getPscSummaryParentDetails(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") int examId,
            @Field("top_parent") int subId,
            @Field("id") int userId
    );

    /**
     * Sends status in place of the user_id that getQuestion sends to the same path.
     */
    @FormUrlEncoded
    @POST("Question/get_question")
    Call<Pq_Questions_Response> getQuestionBySubject(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("level") int level,
            @Field("row") int row,
            @Field("status") int status
    );

    /**
     * The Java user_id parameter goes out under the wire name id.
     */
    @FormUrlEncoded
    @POST("Question/get_institute_home")
    Call<MyInstiResponse> getInstituteHome(
            @Header("x-api-key") String apiKey,
            @Field("id") int user_id
    );

    /**
     * Header-only POST. The reply parses into PracticeExamResponse, like the other OMR methods.
     */
    @POST("Preliminary/get_omr_question")
    Call<PracticeExamResponse> getPreliminaryOmrQuestion(
            @Header("x-api-key") String apiKey
    );

    @FormUrlEncoded
    @POST("Video/get_inst_public_videos")
    Call<ClassResponse> getInstPublicVideos(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int userId,
            @Field("institute_id") int instituteID,
            @Field("sub_id") int subId
    );

    /**
     * Body order follows the parameters: subject, status, institute_id, row, user_id.
     */
    @FormUrlEncoded
    @POST("Question/get_capsule")
    Call<CapsuleResponse> getCapsule(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("status") int status,
            @Field("institute_id") int instituteId,
            @Field("row") int row,
            @Field("user_id") int userId
    );

    /**
     * The Java district parameter is sent as dist, not as the district name the count methods use.
     * All three values are Strings, so null ones are omitted.
     */
    @FormUrlEncoded
    @POST("Exams/get_pq_omr")
    Call<PracticeExamResponse> getPqOmr(
            @Header("x-api-key") String apiKey,
            @Field("exam") String exam,
            @Field("year") String year,
            @Field("dist") String district
    );

    /**
     * The two date Strings go out as first_date and second_date, unchanged.
     * getCurrentAffairsQuestions sends the same pair to another path.
     */
    @FormUrlEncoded
    @POST("Question/get_current_affair_date")
    Call<Current_Affairs_Response> getCurrentAffairDate(
            @Header("x-api-key") String apiKey,
            @Field("first_date") String firstDate,
            @Field("second_date") String secondDate
    );

    /**
     * levelId is sent as level_id and courseId as course_id.
     */
    @FormUrlEncoded
    @POST("Question/get_videos")
    Call<VideosResponse> getVideos(
            @Header("x-api-key") String apiKey,
            @Field("sub_id") int subId,
            @Field("course_id") int courseId,
            @Field("level_id") int levelId,
            @Field("user_id") int userId
    );

    /**
     * Posts to Question/get_today_exam_summary_x1 and sends both exam_id and exam_id_o as Strings.
     * examId "9" with oldExamId null sends exam_id=9 and no exam_id_o.
     */
    @FormUrlEncoded
    @POST("Question/get_today_exam_summary_x1")
    Call<PracticeSummeryResponse> getTodayExamSummaryX2(
            @Header("x-api-key") String apiKey,
            @Field("id") int userId,
            @Field("time") long time,
            @Field("attend_qs") int attendQs,
            @Field("miss_qs") int missQs,
            @Field("correct_ans") int correctAns,
            @Field("wrong_ans") int wrongAns,
            @Field("exam_id") String examId,
            @Field("result") String result,
            @Field("exam_type") int examType,
            @Field("exam_id_o") String oldExamId
    );

    @FormUrlEncoded
    @POST("Video/get_inst_special_videos")
    Call<ClassResponse> getInstSpecialVideos(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int userId,
            @Field("institute_id") int instituteID
    );

    /**
     * The token String goes out as fcm; a null token drops that field and sends only user_id.
     */
    @FormUrlEncoded
    @POST("Notification/fcm_update")
    Call<FcmUpdateResponse> updateFcmToken(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int id,
            @Field("fcm") String fcm
    );

    @FormUrlEncoded
    @POST("Performance/get_exam_list_old")
    Call<ExamHistoryResponse> getExamListOld(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int id,
            @Field("type") int type,
            @Field("row") int row,
            @Field("institute_id") int institute_id
    );

    /**
     * Sends one answer String, which is form-encoded; a null answer leaves the form with no
     * fields.
     */
    @FormUrlEncoded
    @POST("Question/answer_related")
    Call<Related_Response> answerRelated(
            @Header("x-api-key") String apiKey,
            @Field("answer") String answer
    );
    /**
     * The count variant keyed by a String psc_type, with subject, type and status.
     */
    @FormUrlEncoded
    @POST("Question/get_questions_count")
    Call<QuestionNumberResponse> getQuestionsCountByPscType(
            @Header("x-api-key") String apiKey,
            @Field("subject") int subject,
            @Field("type") int type,
            @Field("psc_type") String psc_type,
            @Field("status") int status
    );

    /**
     * subId is sent as parent_id and id as user_id. getPscSummarySub sends the same fields to
     * Psc_exam with an int exam id.
     */
    @FormUrlEncoded
    @POST("Exams/get_summary_sub")
    Call<PrSummerySubDetails_Response> getSummarySub(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") String examId,
            @Field("parent_id") int subId,
            @Field("user_id") int id
    );

    /**
     * Keyed by institute_id. Its reply parses into MyInsti_Album_Response, and getInstituteGallery
     * then takes an album_id.
     */
    @FormUrlEncoded
    @POST("Question/get_institute_album")
    Call<MyInsti_Album_Response> getInstituteAlbum(
            @Header("x-api-key") String apiKey,
            @Field("institute_id") int instId
    );

    /**
     * Question path. type is an int, as in getPreliminaryBookmarkList.
     */
    @FormUrlEncoded
    @POST("Question/get_bookmark_list")
    Call<Bm_List_Response> getUserBookmarkList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int userId,
            @Field("type") int type
    );

    @FormUrlEncoded
    @POST("Psc_exam/get_summary_sub_details")
    Call<PrSummeryDetails_Response> getPscSummarySubDetails(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") int examId,
            @Field("sub_id") int subId,
            @Field("user_id") int userId
    );

    /**
     * String exam_id on the Question path. getPscWrongAnsList sends it as an int.
     */
    @FormUrlEncoded
    @POST("Question/get_wrong_ans_list")
    Call<WrongAns_Response> getWrongAnsList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int userId,
            @Field("result") String result,
            @Field("exam_id") String examId
    );

    /**
     * Sends only a String exam_id; a null value leaves the form with no fields.
     */
    @FormUrlEncoded
    @POST("Question/today_exam_practice")
    Call<TExamQuestResponse> getTodayExamPractice(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") String examId
    );

    /**
     * instId goes out under the wire name id.
     */
    @FormUrlEncoded
    @POST("Question/get_institute_notification")
    Call<Myinsti_Notif_Response> getInstituteNotification(
            @Header("x-api-key") String apiKey,
            @Field("id") int instId
    );

    /**
     * Same fields as getSummarySub, with an int exam id, to the Psc_exam path.
     */
    @FormUrlEncoded
    @POST("Psc_exam/get_summary_sub")
    Call<PrSummerySubDetails_Response> getPscSummarySub(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") int examId,
            @Field("parent_id") int subId,
            @Field("user_id") int id
    );

    @FormUrlEncoded
    @POST("Question/today_exam")
    Call<TExamQuestResponse> getTodayExamQuestion(
            @Header("x-api-key") String apiKey,
            @Field("exam_id") int examId
    );

    /**
     * Exams path counterpart of getTodayExamListAllKerala.
     */
    @FormUrlEncoded
    @POST("Exams/today_exam_list")
    Call<TExamListResponse> getTodayExamList(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int id,
            @Field("institute_id") int instId
    );

    /**
     * Sends user_id and institute_id; the reply parses into NotificationResponse.
     */
    @FormUrlEncoded
    @POST("Notification/notifications_get")
    Call<NotificationResponse> getNotifications(
            @Header("x-api-key") String apiKey,
            @Field("user_id") int id,
            @Field("institute_id") int instId
    );

    /**
     * Sends the same first_date and second_date pair as getCurrentAffairDate, but to the questions
     * path, and parses into CA_Quest_Response.
     */
    @FormUrlEncoded
    @POST("Question/get_current_affair_date_questions")
    Call<CA_Quest_Response> getCurrentAffairsQuestions(
            @Header("x-api-key") String apiKey,
            @Field("first_date") String firstDate,
            @Field("second_date") String secondDate
    );
}

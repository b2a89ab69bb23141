/*
 * Keeps one greenDAO-stored model class in step with its REST endpoint. fetchObjectsWithFilter is
 * the main read path: readCacheTimes looks up per-filter timestamps in SharedPreferences,
 * getObjectsWithFilter builds a query URL with buildRequestUrl and parses the JSON list,
 * saveToCache writes the rows and new timestamps, and loadFromDatabase answers from the local
 * table. Post, put and delete send single objects to the endpoint and return the server's result,
 * or null or false. Cache keys combine the table name with a hash of the filter's text, so the
 * same filter contents in the same key order must reach readCacheTimes, saveToCache and
 * buildRequestUrl.
 */
package pro.melvilio.indoorssdk.services;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeSet;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.WhereCondition;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.annotations.INObjectFieldAnnotation;
import pro.melvilio.indoorssdk.core.INAppDatabase;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.model.INObject;

import unnamed.ApiClient;
import unnamed.KeyHasher;

/**
 * Объект, отвечающий за взаимодействие с сервером. получение, сохранение, удаление объектов INObject
 */
public class INObjectService
{
    /**
     * Log tag; the constructor replaces it with one that names the model class.
     */
    public String TAG="INObjectService";

    /**
     * Copies the collaborators prepared by Builder.build, so a usable instance needs a builder
     * whose build has already set the model, DAO, table, path and Gson.
     */
    protected INObjectService(Builder<?> builder){
        modelClass = builder.modelClass;
        configuration = builder.configuration;
        authService = builder.authService;
        requestClient = builder.requestClient;
        reachability = builder.reachability;
        dao = builder.dao;
        tableName =builder.tableName;
        apiPath=builder.url;
        gson = builder.gson;
        TAG = "INObjectService_" + modelClass.getSimpleName();
    }

    private Class modelClass;
    private INAuthService authService;
    private INCoreConfiguration configuration;

    private ApiClient requestClient;

    private INReachability reachability;

    /**
     * greenDAO access object for the model's table, looked up from the session by model class; all
     * local reads, writes and deletes go through it.
     */
    AbstractDao dao;

    /**
     * Set by cancelAllRequests and reset at the start of each fetchObjectsWithFilter.
     */
    private boolean cancelled;
    private String tableName;
    /**
     * Model-specific path from the INObjectAnnotation url, appended to the configured API base
     * URL.
     */
    private String apiPath;
    private Gson gson;

    /**
     * Takes the shared SDK services in its constructor; build then derives everything that depends
     * on the model class.
     */
    public static class Builder<T extends Builder<T>>
    {
        protected INCoreConfiguration configuration;
        protected INAuthService authService;
        protected INReachability reachability;
        protected INAppDatabase database;
        protected Gson gson;

        protected Class<?> modelClass;
        protected ApiClient requestClient;
        protected String url;
        protected AbstractDao dao;
        protected String tableName;

        public Builder(INCoreConfiguration configuration, INAuthService authService, INAppDatabase database, INReachability reachability)
        {
            this.configuration = configuration;
            this.authService = authService;
            this.database = database;
            this.reachability = reachability;
        }

        /**
         * The model class must carry INObjectAnnotation, because its url is read without a null
         * check, and must have a DAO in the session. The Gson instance reads and writes only
         * fields marked with Expose, accepts lenient JSON and leaves characters such as < and =
         * unescaped. Each call makes a new ApiClient, so services do not share a request client.
         */
        public INObjectService build(Class<?> model)
        {
            modelClass = model;
            dao = database.DaoSession.getDao(model);
            tableName = dao.getTablename();
            INObjectAnnotation INObject = modelClass.getAnnotation(INObjectAnnotation.class);
            url = INObject.url();
            gson = new GsonBuilder().disableHtmlEscaping().excludeFieldsWithoutExposeAnnotation().setLenient().create();
            requestClient = new ApiClient();
            return new INObjectService(this);
        }
    }

    /**
     * Получение объектов INObject по фильтру
     * @param filter фильтр
     * @return список объектов
     */
    public List fetchObjectsWithFilter(LinkedHashMap<String, Object> filter)
    {
        cancelled = false;
        List result;

        // Times are read before deciding; second is the expiry instant in ms and is 0 when nothing
        // is stored, so a filter seen for the first time is fetched whenever the host is
        // reachable.
        Pair<Long, Long> cache = readCacheTimes(filter);

        // The network is used only when reachable and the cached result has expired, or always in
        // tool mode; otherwise rows come straight from the table.
        if(reachability.IsInternetReachable && (cache.second < System.currentTimeMillis() || configuration.isTool())){
            result = getObjectsWithFilter(filter);
            // An interrupted worker thread gets null instead of a list.
            if(Thread.currentThread().isInterrupted()) return null;
            Log.d(TAG, "Objects are loaded with size:" + result.size());
            // An empty download leaves the table and timestamps untouched.
            saveToCache(result, filter);
        }else{
            return loadFromDatabase(filter);
        }

        // Returns the table contents rather than the downloaded list, so the result also holds
        // rows stored by earlier fetches and is narrowed by the local Deleted=0 rule.
        return loadFromDatabase(filter);
    }

    public List getObjectsWithFilter(LinkedHashMap<String, Object> filter){
        if (reachability.IsInternetReachable) {
            // A failed token check clears the stored token and yields an empty list without
            // sending anything, the same result as being offline.
            if(authService != null && !authService.verifyToken()){
                if(authService != null)authService.clearAccessToken();
                return new ArrayList();
            }
            Request.Builder builder = new Request.Builder()
                    .header("Content-Type", "application/json")
                    .header("Content-Encoding", "gzip");
            if (authService != null) {
                builder.header("Authorization", authService.getAccessToken());
            }
            String request = buildRequestUrl(filter);
            // buildRequestUrl returns "" when a set-valued filter is empty; nothing could match,
            // so no request is sent.
            if (request.isEmpty()) return new ArrayList();
            builder.url(request);
            Request okRequest = builder.build();
            Response response = null;
            try {
                // Runs synchronously on the calling thread; a network failure leaves response null
                // and the method returns the empty list.
                response = requestClient.client.newCall(okRequest).execute();
            } catch (Exception e) {

                e.printStackTrace();

            }

            List result = new ArrayList();

            if (response != null && response.isSuccessful()) {

                try {
                    // string() reads the whole body and closes it; any error while reading leaves
                    // the empty list.
                    String responseString = response.body().string();
                    result = parseList(responseString);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return  result;
            } else {
                if (response != null) response.close();
                return result;
            }
        } else {

            return new ArrayList();
        }
    }

    public List postObjects(List objects, INCompletionBlock completionBlock)
    {
        float[] progress = {0};
        // Each object adds an equal share of progress; for 4 objects the step is 0.25 and the
        // block receives 0.25, 0.5, 0.75 and 1.0. An empty list gives an infinite step, but the
        // loop then never runs.
        float progressStep =(float) (1.0 / (float)objects.size());

        if(reachability.IsInternetReachable)
        {
            if(authService != null && !authService.verifyToken()){
                if(authService != null)authService.clearAccessToken();
                // Null, not an empty list, signals an invalid token or no connection.
                return null;
            }

            Request.Builder builder = new Request.Builder()
                    .header("Content-Type", "application/json")
                    .header("Content-Encoding", "gzip");
            if(authService != null){
                builder.header("Authorization", authService.getAccessToken());
            }
            Object result = null;
            List responseList = new ArrayList();

            Object object = null;

            int i = 0, size = objects.size();
            for (; i < size; ++i)
            {
                object = objects.get(i);
                // Objects are posted one at a time in list order; a failed post is left out, so
                // the returned list can be shorter than the input and its positions need not line
                // up with it.
                result = postObject(object);

                if(result != null){
                    responseList.add(result);
                }

                progress[0] += progressStep;
                if(completionBlock != null){
                    completionBlock.onComplete(progress[0]);
                }
            }

            return(responseList);
        }
        else
        {
            return(null);
        }

    }

    /**
     * Сохранение объекта INObject на сервере
     * @param object объект
     * @return возвращает созданный объект INObject в случае отсутствия ошибок
     */
    public Object postObject(Object object)
    {
        if(reachability.IsInternetReachable)
        {
            String accessToken = authService.getAccessToken();

            String jsonData = serialize((Object)object);

            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonData);
            Request okRequest = new Request.Builder()
                    .header("Authorization", accessToken)
                    .post(body)
                    .url(getEndpointUrl())
                    .build();

            try
            {
                Response response = requestClient.client.newCall(okRequest).execute();
                String responseString = response.body().string();
                // The body is parsed as one model instance on a 2xx status; any other status, or
                // any exception while sending or parsing, returns null.
                object = response.isSuccessful() ? gson.fromJson(responseString, modelClass) : null;
            }
            catch (Exception e)
            {
                object = null;
            }

            return(object);
        }
        else
        {
            return(null);
        }
    }

    /**
     * Обновление объекта INObject на сервере
     * @param object объект
     * @return возвращает обновленный объект INObject в случае отсутствия ошибок
     */
    public Object putObject(Object object)
    {
        if(reachability.IsInternetReachable)
        {
            String accessToken = authService.getAccessToken();

            String jsonData = serialize((Object)object);

            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonData);
            // Same flow as postObject but with PUT to the same endpoint and an explicit
            // Content-Length counted in UTF-8 bytes, so a body holding one "é" counts 2 bytes for
            // that character.
            Request okRequest = new Request.Builder()
                    .header("Authorization", accessToken)
                    .put(body)
                    .addHeader("Content-Length", String.valueOf(jsonData.getBytes(StandardCharsets.UTF_8).length))
                    .url(getEndpointUrl())
                    .build();

            try
            {
                Response response = requestClient.client.newCall(okRequest).execute();
                String responseString = response.body().string();
                object = response.isSuccessful() ? gson.fromJson(responseString, modelClass) : null;
            }
            catch (Exception e)
            {
                object = null;
            }

            return(object);
        }
        else
        {
            return(null);
        }
    }

    /**
     * Удаление объекта INObject на сервере
     * @param object объект
     * @return возвращает true в случае отсутствия ошибок
     */
    public boolean deleteObject(Object object)
    {
        if (reachability.IsInternetReachable) {
            if(authService != null && !authService.verifyToken()){
                if(authService != null)authService.clearAccessToken();
                return false;
            }
            Request.Builder builder = new Request.Builder()
                    .header("Content-Type", "application/json");
            if (authService != null) {
                builder.header("Authorization", authService.getAccessToken());
            }
            // The object must be an INObject; its id is appended with a trailing slash, e.g. base
            // + path + "42/". Only a 2xx status counts as deleted, and a received response is
            // closed before returning.
            Request okRequest = builder.
                    url(configuration.getApiUrl() + apiPath + ((INObject)object).getId() + "/").
                    delete().
                    build();
            Response response = null;
            try {
                response = requestClient.client.newCall(okRequest).execute();
            } catch (Exception ignore) {
            }
            boolean deleted = response != null && response.isSuccessful();
            if (response != null) response.close();
            return deleted;
        } else {
            return false;
        }
    }

    /**
     * Cancels calls on this service's client and calls stopAll on the shared INDispatch instance.
     */
    public void cancelAllRequests(){
        cancelled = true;
        requestClient.cancelAllRequests();
        INDispatch.getInstance().stopAll();
    }

    final List loadFromDatabase(LinkedHashMap<String, Object> filter){
        LinkedHashMap<String, Object> conditionFilter = new LinkedHashMap<>();
        if (filter != null) {
            // The caller's filter is cloned so the edits below do not change it.
            conditionFilter = (LinkedHashMap<String, Object>)filter.clone();
        }
        // Local reads keep only rows whose Deleted value is 0 and drop any UpdatedAt and CreatedAt
        // bounds.
        conditionFilter.put("Deleted", 0);
        conditionFilter.remove("UpdatedAt");
        conditionFilter.remove("CreatedAt");

        List<String> filters = new ArrayList<>();

        String filterColumnName = null;
        List<String> filterKeys = new ArrayList<String>(conditionFilter.keySet());

        int i = 0, length = filterKeys.size();
        for (; i < length; i++){
            try {
                // Keys map to SQL columns through the public model field of the same name and its
                // INObjectFieldAnnotation column; a key with no such field or annotation throws,
                // is logged and is left out of the condition.
                filterColumnName = modelClass.getField(filterKeys.get(i)).getAnnotation(INObjectFieldAnnotation.class).column();
            } catch (Exception e) {
                e.printStackTrace();
                filterColumnName = null;
            }
            if (filterColumnName == null) {
                continue;
            }
            if (conditionFilter.get(filterKeys.get(i)).getClass() == TreeSet.class) {
                // Set values become an IN list, e.g. {3, 7} gives "col in(3, 7)"; other values are
                // written after "=" by their toString.
                filters.add(filterColumnName + " in(" + TextUtils.join(", ", (TreeSet<Integer>)conditionFilter.get(filterKeys.get(i))) + ")");
                continue;
            }
            if (filterKeys.get(i).equals("UpdatedAt")){
                filters.add(filterColumnName + ">=" + conditionFilter.get(filterKeys.get(i)));
            } else {
                filters.add(filterColumnName + "=" + conditionFilter.get(filterKeys.get(i)));
            }
        }

        // For {BuildingId=5} this gives "<BuildingId column>=5 and <Deleted column>=0"; with no
        // usable keys the condition is an empty string.
        String condition = TextUtils.join(" and ", filters);
        WhereCondition.StringCondition stringCondition = new WhereCondition.StringCondition(condition);

        // The count sets how many 1000-row pages are read; the loop runs count/1000 + 1 times, so
        // 2500 rows use offsets 0, 1000 and 2000, and exactly 2000 rows also issue a third, empty
        // query.
        int savedItemsCount = (int)dao.queryBuilder().where(stringCondition).buildCount().count();

        int limit = 1000;
        List saveItems = new ArrayList(savedItemsCount);
        for (i = 0; i <= savedItemsCount/limit; i++) {
            int offset = i*limit;
            Query query = dao.queryBuilder().where(stringCondition).limit(limit).offset(offset).build();
            List items = query.list();
            saveItems.addAll(items);
            Log.d(TAG, "Loading chunk " + "LIMIT " + limit + " OFFSET " + offset);
            // Checked after each page so an interrupted worker stops early with null.
            if(Thread.currentThread().isInterrupted()) return null;
        }

        Log.d(TAG, "Objects are loaded with size: " + saveItems.size());
        return saveItems;
    }

    final void saveToCache(List objects, LinkedHashMap<String, Object> filter){
        // A null or empty download stores nothing, so the expiry stays as it was and the next
        // fetch goes to the network again.
        if (objects == null || objects.size() <= 0) {
            return;
        }

        Pair<Long,Long> cacheTimes = readCacheTimes(filter);
        Long updateTime = cacheTimes.first;
        Long expiredTime = cacheTimes.second;

        // Rows are inserted or replaced by key in one transaction before the timestamps move
        // forward.
        dao.insertOrReplaceInTx(objects);
        // The new update time is the larger of the stored one and the newest non-zero UpdatedAt in
        // the batch; e.g. stored 100 and items at 90, 150 and 0 give 150.
        long maxUpdatedAt = updateTime;
        for (Object object : objects) {
            if (object != null && ((INObject) object).getUpdatedAt() != 0){
                if (maxUpdatedAt < ((INObject) object).getUpdatedAt()){
                    maxUpdatedAt = ((INObject) object).getUpdatedAt();
                }
            }
        }

        String filterString = filter != null ? filter.toString() : null;
        String hash = KeyHasher.hash(filterString);
        // Same key scheme as readCacheTimes; the hash is taken from the filter's toString, which
        // lists keys in insertion order, so {A=1, B=2} and {B=2, A=1} get separate entries.
        String updateTimeKey = "ut_" + tableName + "_" + hash;
        String expiredTimeKey = "et_" + tableName + "_" + hash;

        SharedPreferences.Editor preferences = configuration.getSharedPreferences().edit();

        preferences.putLong(updateTimeKey, maxUpdatedAt);
        // Results stay fresh for 10 minutes: 10 × 60 × 1000 = 600000 ms after now.
        expiredTime = System.currentTimeMillis() + (10 * 60 * 1000);
        preferences.putLong(expiredTimeKey, expiredTime);
        // apply updates the in-memory values at once and writes to disk in the background.
        preferences.apply();

        Log.d(TAG, "expiredTime = " + expiredTime);
    }

    public final void deleteFromCache(LinkedHashMap<String, Object> filter){

        // A null filter empties the whole table; otherwise rows matching the filter's columns are
        // queried, then deleted in one transaction.
        if (filter != null) {
            String deleteCondition = buildDeleteWhere(filter);
            WhereCondition.StringCondition stringCondition = new WhereCondition.StringCondition(deleteCondition);
            Query query = dao.queryBuilder().where(stringCondition).build();
            List items = query.list();
            dao.deleteInTx(items);
        } else {
            dao.deleteAll();
        }

        // Clears every stored time for this table, not just this filter's, so each of its filters
        // next asks the server from update time 1.
        deleteTime();
    }

    private String buildRequestUrl(LinkedHashMap<String, Object> filter){
        String urlParams = "?";

        List<String> components = new ArrayList();
        if (filter != null) {
            List<String> filterKeys = new ArrayList<String>(filter.keySet());
            boolean isUpdatedFieldPresented = false,
                    isDeletedFieldPresented = false;
            int i = 0, size = filterKeys.size();
            for (; i < size; ++i){
                String filterColumnName = null;
                try {
                    // Server parameter names come from the annotation's filter value; a missing
                    // field is logged and leaves the name null.
                    filterColumnName = modelClass.getField(filterKeys.get(i)).getAnnotation(INObjectFieldAnnotation.class).filter();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
                // An explicit UpdatedAt or Deleted key is sent as updated_at_gte or deleted_lte
                // with its own value, replacing the stored time or the default 1.
                if (!isUpdatedFieldPresented && filterKeys.get(i).equals("UpdatedAt")) {
                    isUpdatedFieldPresented = true;
                    components.add("updated_at_gte=" + filter.get(filterKeys.get(i)));
                    continue;
                }
                if (!isDeletedFieldPresented && filterKeys.get(i).equals("Deleted")) {
                    isDeletedFieldPresented = true;
                    components.add("deleted_lte=" + filter.get(filterKeys.get(i)));
                    continue;
                }
                if(TreeSet.class.isInstance(filter.get(filterKeys.get(i)))){
                    TreeSet<Object> list = (TreeSet<Object>) filter.get(filterKeys.get(i));
                    // Integer and Long members are joined with commas, e.g. {3, 7} gives
                    // "name=3,7", and the substring drops the trailing comma. An empty set makes
                    // the whole URL "", which callers treat as nothing to fetch.
                    if( list.size() > 0){
                        String tmp = filterColumnName + "=";
                        for (Object integer : list) {
                            if(Integer.class.isInstance(integer) || Long.class.isInstance(integer)){
                                tmp += integer + ",";
                            }
                        }
                        components.add(tmp.substring(0, tmp.length()-1));
                    }else {
                        return "";
                    }
                }else {
                    components.add(filterColumnName + "=" + filter.get(filterKeys.get(i)));
                }
            }
            if (!isUpdatedFieldPresented) {
                Field updatedField = null;
                try {
                    updatedField = modelClass.getField("UpdatedAt");
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
                if (updatedField != null) {
                    // Without an explicit bound the server is asked only for objects changed after
                    // the stored update time: a stored 150 gives updated_at_gte=151, and nothing
                    // stored gives 1.
                    Pair<Long,Long> cacheTimes = readCacheTimes(filter);
                    Long updateTime = cacheTimes.first + 1;
                    components.add("updated_at_gte=" + updateTime);
                }

            }
            if (!isDeletedFieldPresented) {
                Field deleteField = null;
                try {
                    deleteField = modelClass.getField("Deleted");
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
                if (deleteField != null) {
                    // deleted_lte=1 also returns objects whose Deleted is 1; once stored,
                    // loadFromDatabase's Deleted=0 condition hides them.
                    components.add("deleted_lte=1");
                }
            }
        } else {
            // With no filter only the time and deleted bounds are sent, each only if the model has
            // that public field.
            Field updatedField = null;

            try {
                updatedField = modelClass.getField("UpdatedAt");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            if (updatedField != null) {
                Pair<Long,Long> cacheTimes = readCacheTimes(filter);
                Long updateTime = (cacheTimes.first + 1);
                components.add("updated_at_gte=" + updateTime);
            }

            Field deleteField = null;
            try {
                deleteField = modelClass.getField("Deleted");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            if (deleteField != null) {
                components.add("deleted_lte=1");
            }
        }

        // Example: {BuildingId=5} with no stored time gives base + path +
        // "?<name>=5&updated_at_gte=1&deleted_lte=1"; a model with neither field and no filter
        // ends in a bare "?".
        String parameters = TextUtils.join("&", components);

        String request = configuration.getApiUrl() + apiPath + urlParams + parameters;

        Log.v("INObjectService", "get request for model (" + modelClass.toString() + ") = " + request);

        return(request);
    }

    /**
     * @return returns URL for objects of this model
     */
    protected final String getEndpointUrl()
    {
        return(configuration.getApiUrl() + apiPath);
    }

    /**
     * @return returns object JSON string
     */
    final  String serialize(Object object)
    {
        // Uses the model class as the declared type, so only its Expose fields are written.
        return gson.toJson(object, modelClass);
    }

    public final List parseList(String jsonString)
    {
        List result = new ArrayList();
        // Describes ArrayList of the model so Gson builds model instances rather than maps.
        Type collectionType =  new ListTypeToken(modelClass);
        try
        {
            result = gson.fromJson(jsonString, collectionType);
            // JSON text "null" or empty input makes Gson return null, which becomes an empty list;
            // malformed JSON is logged and also returns the empty list.
            if (result == null) result = new ArrayList();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Minimal ParameterizedType for an ArrayList of one element type, with no owner since
     * ArrayList is a top-level class.
     */
    static final class ListTypeToken implements ParameterizedType
    {
        private Type elementType;

        ListTypeToken(Type elementType)
        {
            this.elementType = elementType;
        }

        public final Type[] getActualTypeArguments()
        {
            return (new Type[]{this.elementType});
        }

        public final Type getRawType()
        {
            return (ArrayList.class);
        }

        public final Type getOwnerType()
        {
            return (null);
        }
    }

    /**
     * Builds the same kind of column condition as loadFromDatabase, but from the filter as given:
     * UpdatedAt keeps a >= bound and no Deleted rule is added. An empty filter gives "", and keys
     * with no public field are skipped.
     */
    private String buildDeleteWhere(LinkedHashMap<String, Object> filter) {
        String condition = "";

        String filterColumnName;
        List<String> filters = new ArrayList<>();
        List<String> filterKeys = new ArrayList<>(filter.keySet());

        for (int i = 0; i < filterKeys.size(); i++){
            try {
                filterColumnName = modelClass.getField(filterKeys.get(i)).getAnnotation(INObjectFieldAnnotation.class).column();
                if (filter.get(filterKeys.get(i)).getClass() == TreeSet.class) {
                    filters.add(filterColumnName + " in(" + TextUtils.join(", ", (TreeSet<Integer>)filter.get(filterKeys.get(i))) + ")");
                } else {
                    if (filterKeys.get(i).equals("UpdatedAt")){
                        filters.add(filterColumnName + ">=" + filter.get(filterKeys.get(i)));
                    } else {
                        filters.add(filterColumnName + "=" + filter.get(filterKeys.get(i)));
                    }
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        condition += TextUtils.join(" and ", filters);

        return condition;
    }

    /**
     * Returns (update time, expiry time) in ms for the filter, each 0 when no entry exists or a
     * stored value cannot be read as a long.
     */
    private Pair<Long, Long> readCacheTimes(LinkedHashMap<String, Object> filter) {
        Long updateTime = 0L;
        Long expiredTime = 0L;
        String filterString = filter != null ? filter.toString() : null;
        String hash = KeyHasher.hash(filterString);
        String updateTimeKey = "ut_" + tableName + "_" + hash;
        SharedPreferences preferences = configuration.getSharedPreferences();
        try {
            updateTime = preferences.getLong(updateTimeKey, 0);
        } catch (Exception e) {
            Log.e(TAG, "Cant get update time with filter:" + filter.toString());
        }
        String expiredTimeKey = "et_" + tableName + "_" + hash;
        try {
            expiredTime = preferences.getLong(expiredTimeKey, 0);
        } catch (Exception e) {
            Log.e(TAG, "Cant get expired time with filter:" + filter.toString());
        }

        Log.d(TAG, "updateTime = " + updateTime);
        Log.d(TAG, "expiredTime = " + expiredTime);

        return new Pair<>(updateTime, expiredTime);
    }

    public void deleteTime() {
        SharedPreferences preferences = configuration.getSharedPreferences();
        // Removes every preference key whose text contains the table name, covering all filters
        // and both the ut_ and et_ prefixes.
        List<String> keysList = new ArrayList<String>(preferences.getAll().keySet());
        SharedPreferences.Editor editor = preferences.edit();
        for (int i=0; i < keysList.size(); i++) {
            String key = keysList.get(i);
            if (key.contains(tableName)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

}

/*
 * Holds one shared LiteOrm database in static fields and offers save, query, delete and update
 * helpers over it, plus helpers for the current user, org, user info and account. createDb must
 * run before any other method, since every helper goes through the liteOrm field. The save helpers
 * for User, Org, UserInfo and Account first delete rows sharing the record's key and then insert.
 * The getCur helpers read that key back from Preferences and return the first matching row or
 * null.
 */
package com.melvozo.teacher.common.util.sys;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.melvozo.teacher.main.common.model.Account;
import com.melvozo.teacher.main.common.model.UserInfo;
import com.melvozo.teacher.main.teacher.model.Org;
import com.melvozo.teacher.main.teacher.model.Student;
import com.melvozo.teacher.main.teacher.model.User;

import java.util.List;

public class LiteOrmUtil {
    public static String DB_NAME;
    public static LiteOrm liteOrm;


    /**
     * Opens a cascade instance, which also handles mapped relations between entities, and turns on
     * the library's debug logging.
     */
    public static void createDb(Context context) {
        DB_NAME = "qxb_.db";
        liteOrm = LiteOrm.newCascadeInstance(context, DB_NAME);
        liteOrm.setDebugged(true);
    }

    public static LiteOrm getLiteOrm() {
        return liteOrm;
    }


    /**
     * 保存
     */
    public static <T> void save(T t) {
        liteOrm.save(t);
    }

    /**
     * 保存
     */
    public static <T> void saveAll(List<T> t) {
        liteOrm.save(t);
    }

    /**查询
     * @param cla
     * @param <T>
     * @return
     */
    public static <T> List<T> getQueryAll(Class<T> cla) {
        return liteOrm.query(cla);
    }


    /** 模糊查询
     * @param cla
     * @param column 查询数据库中的字段
     * @param param 查询数据库字段对应的值
     * @param <T>
     * @return
     */
    public static <T> List<T> getQueryWhereLike(Class<T> cla, String column, String[] param) {
        // param is bound to the placeholder unchanged, so callers supply wildcards themselves,
        // e.g. {"%138%"} for a contains match.
        QueryBuilder<T> qb = new QueryBuilder<T>(cla).where(column + " LIKE ?", param);
        return liteOrm.query(qb);
    }


    /**
     * @param cla
     * @param <T>
     * @return 条件查询
     */
    public static <T> List<T> getQueryByWhere(Class<T> cla, String field, String[] value) {
        // field is concatenated into the SQL as a column name of cla, while value supplies the
        // single bound argument.
        return liteOrm.query(new QueryBuilder(cla).where(field + "=?", value));
    }


    /**
     * @param cla
     * @param <T>
     * @return 条件限制
     */
    public static <T> List<T> getQueryByWhereLength(Class<T> cla, String field, String[] value, int start, int length) {
        // limit(start, length) skips start rows and returns at most length, e.g. start 20 and
        // length 10 gives the 21st to 30th matches.
        return liteOrm.query(new QueryBuilder(cla).where(field + "=?", value).limit(start, length));
    }


    /**
     * *删除 *
     */
    public static <T> void deleteAll(Class<T> cla) {
        liteOrm.deleteAll(cla);
    }

    /**
     * *删除 *
     */
    public static <T> int deleteWhere(Class<T> cla, String field, String[] value) {
        // Deletes every row whose field equals any of the values and returns the number of rows
        // removed.
        return liteOrm.delete(WhereBuilder.create(cla).in(field, value));
    }

    public static <T> void update(T t) {
        // Replace lets the update overwrite a row that would clash on a unique constraint instead
        // of failing.
        liteOrm.update(t, ConflictAlgorithm.Replace);
    }

    public static <T> void updateALL(List<T> t) {
        liteOrm.update(t);
    }


    public static void saveUser(User user) {
        // Deleting rows with the same account_id before saving means a repeated save replaces the
        // stored user rather than adding a second row.
        LiteOrmUtil.deleteWhere(User.class, "account_id", new String[]{user.getAccount_id()+""});
        LiteOrmUtil.save(user);
    }

    public static void saveOrg(Org org) {
        LiteOrmUtil.deleteWhere(Org.class, "account_id", new String[]{org.getAccount_id()+""});
        LiteOrmUtil.save(org);
    }

    public static Student getStudentByPhone(String account_id) {
        List<Student> list = LiteOrmUtil.getQueryByWhere(Student.class, "account_id", new String[]{account_id});
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    public static User getCurUser() {
        // cur_account_id defaults to an empty string when unset; the same key also selects the
        // current Org and Account.
        String account_id = (String) Preferences.getParam("cur_account_id", "");
        List<User> list = LiteOrmUtil.getQueryByWhere(User.class, "account_id", new String[]{account_id});
        return list != null && list.size() != 0 ? list.get(0) : null;
    }

    public static Org getCurOrg() {
        String account_id = (String) Preferences.getParam("cur_account_id", "");
        List<Org> list = LiteOrmUtil.getQueryByWhere(Org.class, "account_id", new String[]{account_id});
        return list != null && list.size() != 0 ? list.get(0) : null;
    }

    public static void saveUserInfo(UserInfo userInfo) {

        LiteOrmUtil.deleteWhere(UserInfo.class, "phone", new String[]{userInfo.getPhone()});
        LiteOrmUtil.save(userInfo);
    }

    public static UserInfo getCurUserInfo() {
        // UserInfo is keyed by phone, taken from the sp_pre_login_user_telphone preference rather
        // than cur_account_id.
        String telphone = (String) Preferences.getParam("sp_pre_login_user_telphone", "");
        List<UserInfo> list = LiteOrmUtil.getQueryByWhere(UserInfo.class, "phone", new String[]{telphone});
        return list != null && list.size() != 0 ? list.get(0) : null;
    }

    /**
     * Sets one column on every row of cla whose phone equals phone; cla needs a phone column.
     */
    public static <T> void updateUserInfoLoginOn(Class<T> cla, Object phone, String field, Object value) {
        ColumnsValue cv = new ColumnsValue(new String[]{field}, new Object[]{value});
        liteOrm.update(WhereBuilder.create(cla).equals("phone", phone), cv, ConflictAlgorithm.None);
    }

    public static void saveAccount(Account account){
        // Account rows are keyed by id, which getCurAccount compares with cur_account_id.
        LiteOrmUtil.deleteWhere(Account.class, "id", new String[]{account.getId()+""});
        LiteOrmUtil.save(account);
    }

    public static Account getCurAccount(){
        String id = (String) Preferences.getParam("cur_account_id", "");
        List<Account> list = LiteOrmUtil.getQueryByWhere(Account.class, "id", new String[]{id});
        return list != null && list.size() != 0 ? list.get(0) : null;
    }



}

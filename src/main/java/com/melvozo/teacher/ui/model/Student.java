/*
 * Represents a student row that is stored through a LiteOrm table mapping and can also be passed
 * between Android components as a Parcelable. Most members are plain accessors, but two getters
 * change what they return: getName prefers stu_name over name, and getSex turns a null or empty
 * value into an empty string. writeToParcel and the protected Parcel constructor share one fixed
 * sequence of 32 values, so they must always be changed together. Equality and hashing look only
 * at id, so two instances with the same id count as the same student in sets, maps and list
 * lookups.
 */
package com.melvozo.teacher.ui.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.litesuits.orm.db.annotation.Table;

import java.util.Objects;

/**
 * The LiteOrm annotation maps this class to the table named student.
 */
@Table("student")
public class Student extends BaseModel implements Parcelable
{
    /**
     * This is a static constant, so it is not part of any instance's Parcel layout.
     */
    public static final String TAG = "Student";

    private String area;
    private String area_name;
    private String city;
    private String city_name;
    private int gaokaofen;
    /**
     * This is the only field that equals and hashCode read. Any two instances whose id was never
     * set both hold 0 and compare equal.
     */
    private int id;
    private int login_number;
    private String name;
    private String notice_book_url;
    private String notice_book_urlRealPath;
    private String password;
    private String pic;
    private String picRealPath;
    private String province;
    private String province_name;
    private int school_id;
    private String sex;
    private int status;
    private String subject;
    private String telphone;
    private int total;
    private String user_name;
    private String login_timeString;
    private String school_name;
    private int years;
    private int yugufen;

    /**
     * 是否已读
     */
    private int is_read;
    /**
     * The only long field, so it is the only one written with writeLong. The reader must call
     * readLong at the same position.
     */
    private long relate_time;

    /**
     * Reads is_top, which is declared just below. Java allows a method to use a field declared
     * later in the class.
     */
    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    /**
     * 是否置顶
     */
    private int is_top;

    public long getRelate_time() {
        return relate_time;
    }

    public void setRelate_time(long relate_time) {
        this.relate_time = relate_time;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    /**
     * 	"account_id":1,
     */
    private int account_id;




    public String getLogin_timeString() {
        return login_timeString;
    }

    public void setLogin_timeString(String login_timeString) {
        this.login_timeString = login_timeString;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    /**
     * 序号
     */
    private int num;


    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }


    public void setArea(String area) {
        this.area = area;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setGaokaofen(int gaokaofen) {
        this.gaokaofen = gaokaofen;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setLogin_number(int login_number) {
        this.login_number = login_number;
    }

    public void setNotice_book_url(String notice_book_url) {
        this.notice_book_url = notice_book_url;
    }

    public void setNotice_book_urlRealPath(String notice_book_urlRealPath) {
        this.notice_book_urlRealPath = notice_book_urlRealPath;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicRealPath(String picRealPath) {
        this.picRealPath = picRealPath;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public void setYugufen(int yugufen) {
        this.yugufen = yugufen;
    }

    public String getArea() {
        return area;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getCity() {
        return city;
    }

    public String getCity_name() {
        return city_name;
    }

    public int getGaokaofen() {
        return gaokaofen;
    }

    public int getId() {
        return id;
    }

    public int getLogin_number() {
        return login_number;
    }

    public String getNotice_book_url() {
        return notice_book_url;
    }

    public String getNotice_book_urlRealPath() {
        return notice_book_urlRealPath;
    }

    public String getPassword() {
        return password;
    }

    public String getPic() {
        return pic;
    }

    public String getPicRealPath() {
        return picRealPath;
    }

    public String getProvince() {
        return province;
    }

    public String getProvince_name() {
        return province_name;
    }

    public int getSchool_id() {
        return school_id;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so callers always get a
     * non-null value. writeToParcel still writes the raw field, so a null sex stays null after a
     * Parcel round trip.
     */
    public String getSex() {
        return TextUtils.isEmpty(sex) ? "" : sex;
    }

    public int getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getTelphone() {
        return telphone;
    }

    public int getTotal() {
        return total;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getYears() {
        return years;
    }

    public int getYugufen() {
        return yugufen;
    }

    /**
     * An alternative name. When it is non-empty, it hides name from getName.
     */
    private String stu_name;

    public String getStu_name() {
        return stu_name;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }

    /**
     * Returns stu_name unless it is null or empty, and otherwise returns name. For example, name
     * "A" with stu_name null gives "A", and stu_name "B" gives "B". While stu_name is non-empty,
     * no getter exposes name itself, but both fields are still parcelled separately.
     */
    public String getName() {
        return TextUtils.isEmpty(stu_name) ? name : stu_name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Leaves every field at its Java default so an empty instance can be filled through the
     * setters. Declaring the Parcel constructor means this one must be written out explicitly to
     * exist.
     */
    public Student() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw fields rather than the adjusted getName and getSex results, so both name and
     * stu_name survive a round trip unchanged. The sequence differs from StudFileDetail's, so a
     * parcel written by one type cannot be read as the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.area);
        dest.writeString(this.area_name);
        dest.writeString(this.city);
        dest.writeString(this.city_name);
        dest.writeInt(this.gaokaofen);
        dest.writeInt(this.id);
        // num is written right after id even though it is declared much later. Its position here,
        // not its declaration order, is what the reader has to match.
        dest.writeInt(this.num);
        dest.writeInt(this.login_number);
        dest.writeString(this.name);
        dest.writeString(this.notice_book_url);
        dest.writeString(this.notice_book_urlRealPath);
        dest.writeString(this.password);
        dest.writeString(this.pic);
        dest.writeString(this.picRealPath);
        dest.writeString(this.province);
        dest.writeString(this.province_name);
        dest.writeInt(this.school_id);
        dest.writeString(this.sex);
        dest.writeInt(this.status);
        dest.writeString(this.subject);
        dest.writeString(this.telphone);
        dest.writeInt(this.total);
        dest.writeString(this.user_name);
        dest.writeString(this.login_timeString);
        dest.writeString(this.school_name);
        dest.writeInt(this.years);
        dest.writeInt(this.yugufen);
        // account_id, is_read, relate_time and is_top follow yugufen. The long between two ints
        // means a wrong read type here would shift every value after it.
        dest.writeInt(this.account_id);
        dest.writeInt(this.is_read);
        dest.writeLong(this.relate_time);
        dest.writeInt(this.is_top);
        // stu_name is written last. New fields are easiest to add after it, with a matching read
        // at the end of the constructor.
        dest.writeString(this.stu_name);
    }

    /**
     * Reads the same 32 values in the same order and with the same types as writeToParcel. A
     * single mismatch misplaces every later field without raising an error.
     */
    protected Student(Parcel in) {
        this.area = in.readString();
        this.area_name = in.readString();
        this.city = in.readString();
        this.city_name = in.readString();
        this.gaokaofen = in.readInt();
        this.id = in.readInt();
        // Read third among the numbers, immediately after id, because that is where writeToParcel
        // put it.
        this.num = in.readInt();
        this.login_number = in.readInt();
        this.name = in.readString();
        this.notice_book_url = in.readString();
        this.notice_book_urlRealPath = in.readString();
        this.password = in.readString();
        this.pic = in.readString();
        this.picRealPath = in.readString();
        this.province = in.readString();
        this.province_name = in.readString();
        this.school_id = in.readInt();
        this.sex = in.readString();
        this.status = in.readInt();
        this.subject = in.readString();
        this.telphone = in.readString();
        this.total = in.readInt();
        this.user_name = in.readString();
        this.login_timeString = in.readString();
        this.school_name = in.readString();
        this.years = in.readInt();
        this.yugufen = in.readInt();
        this.account_id = in.readInt();
        this.is_read = in.readInt();
        // readLong pairs with the writeLong of relate_time. readInt here would misalign is_top and
        // stu_name.
        this.relate_time = in.readLong();
        this.is_top = in.readInt();
        this.stu_name = in.readString();
    }

    /**
     * Android looks up this static field by name when it rebuilds a Student from a Parcel.
     * newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<Student> CREATOR = new Parcelable.Creator<Student>() {
        @Override
        public Student createFromParcel(Parcel source) {
            return new Student(source);
        }

        @Override
        public Student[] newArray(int size) {
            return new Student[size];
        }
    };

    /**
     * getClass is compared rather than instanceof, so an instance of a subclass never equals a
     * plain Student. Only id is then compared. For example, two objects with id 7 but different
     * names are equal, and List.contains or HashSet treats them as one student.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Student student = (Student) o;
        return id == student.id;
    }

    /**
     * Objects.hash(id) equals Arrays.hashCode of a one-element array, which is 31 + id. For
     * example, id 7 gives 38. It depends only on id, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}

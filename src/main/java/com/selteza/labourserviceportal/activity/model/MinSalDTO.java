/*
 * Holds one set of values read from or written to JSON with Gson, where each field is tied to a
 * fixed JSON key by @SerializedName, so the key text must match the payload, not the Java field
 * name. Twenty-four double fields follow one scheme: three prefixes (a, bs, ts), each with four
 * middle parts (hs, s, ss, us), each in a pd and a pm form. An int PP_incr and a String Interval
 * complete the record. The class has no logic beyond plain getters and setters, and implementing
 * Serializable lets an instance be written with Java object serialization.
 */
package com.selteza.labourserviceportal.activity.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MinSalDTO implements Serializable {

    /**
     * Gson matches keys case-sensitively, so "a_hs_pd" in the payload must be spelled exactly as
     * here; a key absent from the JSON leaves the field at its Java default, 0.0 for every double
     * field.
     */
    @SerializedName("a_hs_pd")
    @Expose
    private double a_hs_pd;
    @SerializedName("a_hs_pm")
    @Expose
    private double a_hs_pm;
    @SerializedName("a_s_pd")
    @Expose
    private double a_s_pd;
    @SerializedName("a_s_pm")
    @Expose
    private double a_s_pm;
    @SerializedName("a_ss_pd")
    @Expose
    private double a_ss_pd;
    @SerializedName("a_ss_pm")
    @Expose
    private double a_ss_pm;
    @SerializedName("a_us_pd")
    @Expose
    private double a_us_pd;
    @SerializedName("a_us_pm")
    @Expose
    private double a_us_pm;
    /**
     * The bs group repeats the same four middle parts and pd/pm pair as the a group, so each of
     * its eight keys needs its own matching JSON entry.
     */
    @SerializedName("bs_hs_pd")
    @Expose
    private double bs_hs_pd;
    @SerializedName("bs_hs_pm")
    @Expose
    private double bs_hs_pm;
    @SerializedName("bs_s_pd")
    @Expose
    private double bs_s_pd;
    @SerializedName("bs_s_pm")
    @Expose
    private double bs_s_pm;
    @SerializedName("bs_ss_pd")
    @Expose
    private double bs_ss_pd;
    @SerializedName("bs_ss_pm")
    @Expose
    private double bs_ss_pm;
    @SerializedName("bs_us_pd")
    @Expose
    private double bs_us_pd;
    @SerializedName("bs_us_pm")
    @Expose
    private double bs_us_pm;
    /**
     * The key "PP_incr" is matched exactly, upper case included; as an int it stays 0 when the key
     * is missing, and Gson rejects a JSON value with a fractional part here instead of truncating
     * it.
     */
    @SerializedName("PP_incr")
    @Expose
    private int PP_incr;

    /**
     * Interval is the only reference-typed field, so it is null rather than a number when the key
     * is missing, and callers of getInterval() must handle null.
     */
    @SerializedName("Interval")
    @Expose
    private String Interval;

    /**
     * The ts group is declared after PP_incr and Interval, but reading JSON matches by key, so
     * this placement does not change which value lands in which field.
     */
    @SerializedName("ts_hs_pd")
    @Expose
    private double ts_hs_pd;
    @SerializedName("ts_hs_pm")
    @Expose
    private double ts_hs_pm;
    @SerializedName("ts_s_pd")
    @Expose
    private double ts_s_pd;
    @SerializedName("ts_s_pm")
    @Expose
    private double ts_s_pm;
    @SerializedName("ts_ss_pd")
    @Expose
    private double ts_ss_pd;
    @SerializedName("ts_ss_pm")
    @Expose
    private double ts_ss_pm;
    @SerializedName("ts_us_pd")
    @Expose
    private double ts_us_pd;
    @SerializedName("ts_us_pm")
    @Expose
    private double ts_us_pm;

    /**
     * Accessors run ts, a, bs, then PP_incr and Interval, an order different from the fields; each
     * getter returns its field unchanged and each setter overwrites it with no rounding or range
     * check.
     */
    public double getTs_hs_pd() {
        return ts_hs_pd;
    }

    public void setTs_hs_pd(double ts_hs_pd) {
        this.ts_hs_pd = ts_hs_pd;
    }

    public double getTs_hs_pm() {
        return ts_hs_pm;
    }

    public void setTs_hs_pm(double ts_hs_pm) {
        this.ts_hs_pm = ts_hs_pm;
    }

    public double getTs_s_pd() {
        return ts_s_pd;
    }

    public void setTs_s_pd(double ts_s_pd) {
        this.ts_s_pd = ts_s_pd;
    }

    public double getTs_s_pm() {
        return ts_s_pm;
    }

    public void setTs_s_pm(double ts_s_pm) {
        this.ts_s_pm = ts_s_pm;
    }

    public double getTs_ss_pd() {
        return ts_ss_pd;
    }

    public void setTs_ss_pd(double ts_ss_pd) {
        this.ts_ss_pd = ts_ss_pd;
    }

    public double getTs_ss_pm() {
        return ts_ss_pm;
    }

    public void setTs_ss_pm(double ts_ss_pm) {
        this.ts_ss_pm = ts_ss_pm;
    }

    public double getTs_us_pd() {
        return ts_us_pd;
    }

    public void setTs_us_pd(double ts_us_pd) {
        this.ts_us_pd = ts_us_pd;
    }

    public double getTs_us_pm() {
        return ts_us_pm;
    }

    public void setTs_us_pm(double ts_us_pm) {
        this.ts_us_pm = ts_us_pm;
    }

    public double getA_hs_pd() {
        return a_hs_pd;
    }

    public void setA_hs_pd(double a_hs_pd) {
        this.a_hs_pd = a_hs_pd;
    }

    public double getA_hs_pm() {
        return a_hs_pm;
    }

    public void setA_hs_pm(double a_hs_pm) {
        this.a_hs_pm = a_hs_pm;
    }

    public double getA_s_pd() {
        return a_s_pd;
    }

    public void setA_s_pd(double a_s_pd) {
        this.a_s_pd = a_s_pd;
    }

    public double getA_s_pm() {
        return a_s_pm;
    }

    public void setA_s_pm(double a_s_pm) {
        this.a_s_pm = a_s_pm;
    }

    public double getA_ss_pd() {
        return a_ss_pd;
    }

    public void setA_ss_pd(double a_ss_pd) {
        this.a_ss_pd = a_ss_pd;
    }

    public double getA_ss_pm() {
        return a_ss_pm;
    }

    public void setA_ss_pm(double a_ss_pm) {
        this.a_ss_pm = a_ss_pm;
    }

    public double getA_us_pd() {
        return a_us_pd;
    }

    public void setA_us_pd(double a_us_pd) {
        this.a_us_pd = a_us_pd;
    }

    public double getA_us_pm() {
        return a_us_pm;
    }

    public void setA_us_pm(double a_us_pm) {
        this.a_us_pm = a_us_pm;
    }

    public double getBs_hs_pd() {
        return bs_hs_pd;
    }

    public void setBs_hs_pd(double bs_hs_pd) {
        this.bs_hs_pd = bs_hs_pd;
    }

    public double getBs_hs_pm() {
        return bs_hs_pm;
    }

    public void setBs_hs_pm(double bs_hs_pm) {
        this.bs_hs_pm = bs_hs_pm;
    }

    public double getBs_s_pd() {
        return bs_s_pd;
    }

    public void setBs_s_pd(double bs_s_pd) {
        this.bs_s_pd = bs_s_pd;
    }

    public double getBs_s_pm() {
        return bs_s_pm;
    }

    public void setBs_s_pm(double bs_s_pm) {
        this.bs_s_pm = bs_s_pm;
    }

    public double getBs_ss_pd() {
        return bs_ss_pd;
    }

    public void setBs_ss_pd(double bs_ss_pd) {
        this.bs_ss_pd = bs_ss_pd;
    }

    public double getBs_ss_pm() {
        return bs_ss_pm;
    }

    public void setBs_ss_pm(double bs_ss_pm) {
        this.bs_ss_pm = bs_ss_pm;
    }

    public double getBs_us_pd() {
        return bs_us_pd;
    }

    public void setBs_us_pd(double bs_us_pd) {
        this.bs_us_pd = bs_us_pd;
    }

    public double getBs_us_pm() {
        return bs_us_pm;
    }

    public void setBs_us_pm(double bs_us_pm) {
        this.bs_us_pm = bs_us_pm;
    }

    /**
     * Unlike the 24 double fields, PP_incr holds only whole numbers.
     */
    public int getPP_incr() {
        return PP_incr;
    }

    public void setPP_incr(int PP_incr) {
        this.PP_incr = PP_incr;
    }

    public String getInterval() {
        return Interval;
    }

    /**
     * The parameter differs from the field only in case, so the bare name Interval on the left is
     * the field and needs no this prefix; null is accepted and stored as is.
     */
    public void setInterval(String interval) {
        Interval = interval;
    }
}

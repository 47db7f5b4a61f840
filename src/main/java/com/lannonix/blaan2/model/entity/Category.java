/*
 * Maps one coupon category, with its French and Arabic labels, to the Categoty table through
 * CategoryDao and to JSON through Gson.
 */
package com.lannonix.blaan2.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.ui.CategoryDao;
import app.ui.Column;
import app.ui.Table;

@Table(tableName = "Categoty", dao = CategoryDao.class)
public class Category
{
    /**
     * The table generates the local id, and it has no Expose annotation, so Gson set to require
     * Expose leaves it out of JSON.
     */
    @SerializedName(value = "id")
    @Column(generatedId = true)
    private Long id;
    @Expose
    @Column
    @SerializedName(value = "CategorieCouponId")
    private Integer categorieCouponId;
    @Expose
    @Column
    @SerializedName(value = "French")
    private String french;
    @Expose
    @Column
    @SerializedName(value = "Arabic")
    private String arabic;

    public Integer getCategorieCouponId()
    {
        return categorieCouponId;
    }

    public void setCategorieCouponId(Integer categorieCouponId)
    {
        this.categorieCouponId = categorieCouponId;
    }

    public String getFrench()
    {
        return french;
    }

    public void setFrench(String french)
    {
        this.french = french;
    }

    public String getArabic()
    {
        return arabic;
    }

    public void setArabic(String arabic)
    {
        this.arabic = arabic;
    }
}

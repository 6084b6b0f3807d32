/*
 * Singleton lookup from numeric product IDs to a sub-domain string and a default display name. The
 * fixed table is filled once in the private constructor. The synchronized getInstance creates that
 * constructor's single instance lazily. Unknown IDs return an empty string from both getters
 * rather than null.
 */
package com.galbetia.activity;

import java.util.HashMap;
import java.util.Map;

public class ProductsModel {
    private static ProductsModel productsModel;

    private Map<Long, Product> map;

    private ProductsModel() {
        setMap();
    }

    /**
     * Synchronized, so concurrent first calls cannot create two instances.
     */
    public static synchronized ProductsModel getInstance() {
        if (null == productsModel){
            productsModel = new ProductsModel();
        }
        return productsModel;
    }

    private void setMap() {
        map = new HashMap<>();
        map.put(5881L, new Product("aircleanerer1st", "我的温度计"));
        map.put(5944L, new Product("300a", "我的温度计"));
        map.put(5945L, new Product("cmi300e", "我的温度计"));
        map.put(5947L, new Product("cmi300b110", "我的温度计"));
        map.put(5922L, new Product("aircleanerer2nd", "我的温度计"));
        map.put(5946L, new Product("bmi400bg5s3162", "我的温度计"));
        map.put(5948L, new Product("bmi400bg53162", "我的温度计"));
        map.put(5949L, new Product("bmi450a3162", "我的温度计"));
        map.put(5950L, new Product("bmi400c3080", "我的温度计"));
        map.put(5951L, new Product("bmi450a3080", "我的温度计"));
        map.put(5562L, new Product("aircleaner", "我的温度计"));
        map.put(5943L, new Product("1000b", "我的温度计"));
        map.put(5893L, new Product("cmf160", "我的温度计"));
        map.put(5894L, new Product("cmf300", "我的温度计"));
    }

    /**
     * The containsKey check makes an unknown ID return "" instead of dereferencing a null Product.
     */
    public String getSubDomain(long productId){
        return map.containsKey(productId)?map.get(productId).subDomain:"";
    }

    public String getDefaultName(long productId){
        return map.containsKey(productId)?map.get(productId).defaultName:"";
    }

    /**
     * Inner class, so each Product holds a reference to the enclosing ProductsModel; its fields
     * are read directly by the getters.
     */
    class Product {
        private String subDomain;
        private String defaultName;
        public Product(String subDomain, String defaultName){
            this.subDomain = subDomain;
            this.defaultName = defaultName;
        }
    }
}

package com.galbetia.model;

/**
 * The boiler's heat timer plan: same shape as the thermostat's plan, so HeatTimerSetResultBean.PlanBean
 * is WkqTimerSetResultBean.PlanBean.
 */
public class HeatTimerSetResultBean extends WkqTimerSetResultBean {
}

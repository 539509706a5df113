/*
 * Groups string lists under fourteen fixed JSON keys, one field per key, for Gson to fill from a
 * JSON object. The keys contain hyphens, which Java identifiers cannot, so each @SerializedName
 * maps a hyphenated key to a camelCase field. Gson ignores input keys not named here, and a named
 * key that is absent leaves its list null. The accessors are plain pass-throughs with no copying.
 */
package com.lorbeno.model.ExploreNew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public  class CoursesByFOSlug implements Serializable {

    /**
     * Maps the key "curriculum-learning". The field can be renamed freely, but changing the key
     * string changes which input property fills it.
     */
    @SerializedName("curriculum-learning")
    @Expose
    private List<String> curriculumLearning = null;
    @SerializedName("professional-courses")
    @Expose
    private List<String> professionalCourses = null;
    @SerializedName("programming")
    @Expose
    private List<String> programming = null;
    @SerializedName("app-and-web-development")
    @Expose
    private List<String> appAndWebDevelopment = null;
    @SerializedName("emerging-technologies")
    @Expose
    private List<String> emergingTechnologies = null;
    @SerializedName("machine-learning-and-ai")
    @Expose
    private List<String> machineLearningAndAi = null;
    @SerializedName("design-and-simulation")
    @Expose
    private List<String> designAndSimulation = null;
    /**
     * Parsed the same way as the other lists, and its strings are kept exactly as they appear in
     * the JSON.
     */
    @SerializedName("combos")
    @Expose
    private List<String> combos = null;
    @SerializedName("data-science")
    @Expose
    private List<String> dataScience = null;
    @SerializedName("electronics")
    @Expose
    private List<String> electronics = null;
    @SerializedName("test-preparation")
    @Expose
    private List<String> testPreparation = null;
    @SerializedName("marketing-and-management")
    @Expose
    private List<String> marketingAndManagement = null;
    @SerializedName("software-testing")
    @Expose
    private List<String> softwareTesting = null;
    /**
     * Adding a category means adding a field with its JSON key plus accessors, because keys not
     * listed have no fallback and are dropped.
     */
    @SerializedName("free-courses")
    @Expose
    private List<String> freeCourses = null;

    /**
     * Returns the stored list, or null when the key was missing, so callers should check before
     * iterating.
     */
    public List<String> getCurriculumLearning() {
        return curriculumLearning;
    }

    public void setCurriculumLearning(List<String> curriculumLearning) {
        this.curriculumLearning = curriculumLearning;
    }

    public List<String> getProfessionalCourses() {
        return professionalCourses;
    }

    public void setProfessionalCourses(List<String> professionalCourses) {
        this.professionalCourses = professionalCourses;
    }

    public List<String> getProgramming() {
        return programming;
    }

    public void setProgramming(List<String> programming) {
        this.programming = programming;
    }

    public List<String> getAppAndWebDevelopment() {
        return appAndWebDevelopment;
    }

    public void setAppAndWebDevelopment(List<String> appAndWebDevelopment) {
        this.appAndWebDevelopment = appAndWebDevelopment;
    }

    public List<String> getEmergingTechnologies() {
        return emergingTechnologies;
    }

    public void setEmergingTechnologies(List<String> emergingTechnologies) {
        this.emergingTechnologies = emergingTechnologies;
    }

    public List<String> getMachineLearningAndAi() {
        return machineLearningAndAi;
    }

    public void setMachineLearningAndAi(List<String> machineLearningAndAi) {
        this.machineLearningAndAi = machineLearningAndAi;
    }

    public List<String> getDesignAndSimulation() {
        return designAndSimulation;
    }

    public void setDesignAndSimulation(List<String> designAndSimulation) {
        this.designAndSimulation = designAndSimulation;
    }

    public List<String> getCombos() {
        return combos;
    }

    public void setCombos(List<String> combos) {
        this.combos = combos;
    }

    public List<String> getDataScience() {
        return dataScience;
    }

    public void setDataScience(List<String> dataScience) {
        this.dataScience = dataScience;
    }

    public List<String> getElectronics() {
        return electronics;
    }

    public void setElectronics(List<String> electronics) {
        this.electronics = electronics;
    }

    public List<String> getTestPreparation() {
        return testPreparation;
    }

    public void setTestPreparation(List<String> testPreparation) {
        this.testPreparation = testPreparation;
    }

    public List<String> getMarketingAndManagement() {
        return marketingAndManagement;
    }

    public void setMarketingAndManagement(List<String> marketingAndManagement) {
        this.marketingAndManagement = marketingAndManagement;
    }

    public List<String> getSoftwareTesting() {
        return softwareTesting;
    }

    public void setSoftwareTesting(List<String> softwareTesting) {
        this.softwareTesting = softwareTesting;
    }

    public List<String> getFreeCourses() {
        return freeCourses;
    }

    /**
     * Stores the given reference as is, so later changes the caller makes to that list show
     * through getFreeCourses.
     */
    public void setFreeCourses(List<String> freeCourses) {
        this.freeCourses = freeCourses;
    }

}

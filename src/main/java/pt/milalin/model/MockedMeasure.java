package pt.milalin.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

@Entity
public class MockedMeasure {

    /**
     * With autoGenerate, an id of 0 on insert makes Room assign a new key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * The only constructor overwrites these list initializers, so a null passed there leaves the
     * field null.
     */
    private List<String> glicose = new ArrayList<>();
    private List<String> temperatura = new ArrayList<>();
    private List<String> ta = new ArrayList<>();
    private List<String> respiracao = new ArrayList<>();
    private String date;
    @ColumnInfo(name = "is_measure_manual")
    private boolean isManual;


    /**
     * As the only constructor, this is the one Room calls to build rows it reads; each parameter
     * name matches a field.
     */
    public MockedMeasure(int id, List<String> glicose, List<String> temperatura, List<String> ta, List<String> respiracao, String date, boolean isManual) {
        this.id = id;
        this.glicose = glicose;
        this.temperatura = temperatura;
        this.ta = ta;
        this.respiracao = respiracao;
        this.date = date;
        this.isManual = isManual;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getGlicose() {
        return glicose;
    }

    public void setGlicose(List<String> glicose) {
        this.glicose = glicose;
    }

    public List<String> getTemperatura() {
        return temperatura;
    }

    public void setTemperatura(List<String> temperatura) {
        this.temperatura = temperatura;
    }

    public List<String> getTa() {
        return ta;
    }

    public void setTa(List<String> ta) {
        this.ta = ta;
    }

    public List<String> getRespiracao() {
        return respiracao;
    }

    public void setRespiracao(List<String> respiracao) {
        this.respiracao = respiracao;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isManual() {
        return isManual;
    }

    public void setManual(boolean manual) {
        isManual = manual;
    }
}

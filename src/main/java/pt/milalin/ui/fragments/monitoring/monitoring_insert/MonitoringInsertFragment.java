package pt.milalin.ui.fragments.monitoring.monitoring_insert;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pt.milalin.R;
import pt.milalin.custom.adapters.recycler_adapters.RespirationAdapter;
import pt.milalin.custom.adapters.recycler_adapters.SpinnerItemClick;
import pt.milalin.custom.utils.UtilsClass;
import pt.milalin.databinding.MonitoringInsertFragmentBinding;
import pt.milalin.model.RespirationModel;
import pt.milalin.ui.fragments.monitoring.MonitoringViewModel;

/**
 * A fragment para introdução de leituras diarias de monotorização
 */
public class MonitoringInsertFragment extends Fragment implements DatePickerDialog.OnDateSetListener {

    private MonitoringViewModel mViewModel;

    private MonitoringInsertFragmentBinding binding;

    private RespirationModel respiration;

    private DatePickerDialog mDatePickerDialog;

    private RespirationAdapter mRespirationAdapter;

    List<RespirationModel> respirationModels = new ArrayList<>();

    private String currentTA = "";
    private String currentTemperature = "";
    private String currentGlicose = "";

    boolean state_introduceddata = false;

    /**
     * Estados de verificação dos campos de texto introduzidos
     */
    public enum VALIDCODES{
        OK,
        NOT_FILLED,
        DATE_NOTFILLED
    }

    /**
     * Instância da classe
     * @return um novo objeto desta classe
     */
    public static MonitoringInsertFragment newInstance() {
        return new MonitoringInsertFragment();
    }

    /**
     * Função chamada aquando da criação da view
     * @param inflater inflater do fragment
     * @param container container onde está o fragment
     * @param savedInstanceState guardar estado do fragment
     * @return a view original (do fragment)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MonitoringInsertFragmentBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        //
        //seta o custom spinner
        //
        handleSpinner();
        return view;
    }

    /**
     * Esta função será usada para definir os Listeners de todos os botões, spinners, seekbars, tabs, entre outros
     * Também podemos utilizar fácilemnte as breakpoints para analisar o conteúdo dos widgets em runtime
     * Após a preenchedura destas variáveis pelo android, podemos começar a commandá-las em runtime
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //
        //inicia o livedata
        //
        if(getActivity() != null) {
            // Scoped to the activity, so this ViewModel and its LiveData are shared with other
            // fragments of the same activity.
            mViewModel = new ViewModelProvider(requireActivity()).get(MonitoringViewModel.class);
        }
        //
        //botão voltar
        //
        binding.buttonGoBack.setOnClickListener(view_ -> {
            mViewModel.buttonGoBackClicked(true);
        });
        //
        //botão salvar valores
        //
        binding.buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        //
        //layout que ow user seleciona a data
        //
        binding.viewOpenDate.setOnClickListener(view_ -> {
            //
            //data field focused
            //
            binding.textInputLayoutData.requestFocus();
            // A single space keeps an empty date field non-empty, so its TextWatcher shows the
            // field name instead of the empty-field hint while the picker is open. A date already
            // there stays, so cancelling the picker keeps it.
            if (binding.textInputLayoutData.getEditText().getText().toString().isEmpty())
                binding.textInputLayoutData.getEditText().setText(" ");
            //
            //fechar o teclado
            //
            UtilsClass.getInstance().hideKeyboardFrom(getActivity(), getView());
            //
            // Se já está aberto o DatePicker, não abre outro
            //
            if(mDatePickerDialog==null || !mDatePickerDialog.isShowing()) {
                // The picker always opens on today's date, not on the date already in the field.
                Calendar cal = Calendar.getInstance();

                mDatePickerDialog = new DatePickerDialog(
                        requireContext(),
                        this,
                        cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH)
                );
                mDatePickerDialog.show();
            }

        });
        binding.buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        //
        //apresenta êxito/erro aquando o envio dos dados
        //
        mViewModel.manualReadingSent_result.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                // Runs on every emission, so the progress bar is hidden and the save button
                // re-enabled even when no dialog follows.
                binding.progressindicator.setVisibility(View.GONE);
                binding.buttonSave.setEnabled(true);
                try{
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                    // Only save() sets this flag. A result that the shared ViewModel already
                    // holds, and redelivers when the observer attaches, shows no dialog. Only a
                    // reply to a save from this screen does.
                    if(state_introduceddata){

                        //
                        // Correu bem
                        //
                        if(msg.isEmpty()){
                            builder.setTitle(getResources().getString(R.string._title_sucesso));
                            builder.setMessage(getResources().getString(R.string.sucesso_introducao)).setPositiveButton(getResources().getString(R.string.login_ecraprincipal), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //
                                    // Volta para o ecra anterior de consulta dos dados
                                    //
                                    binding.buttonGoBack.performClick();
                                }
                            }).create().show();
                        }
                    /*
                    * Erro
                    * */
                        else{
                    /* Mensagem de Erro */
                            builder.setTitle(getResources().getString(R.string._title_error));
                            builder.setMessage(getResources().getString(R.string.erro_introducao)+"\n"+msg).setPositiveButton(getResources().getString(R.string._ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //
                                    // Dismiss
                                    //
                                    dialog.dismiss();
                                }
                            }).create().show();
                        }

                        // Cleared only after a dialog was shown, so later emissions without a new
                        // save are ignored.
                        state_introduceddata = false;
                    }

                }catch (Exception e){
                    Log.e("CRUZVERMELHA",e.getMessage());
                }
            }
        });
        //
        //obtem o parametro do destino desta
        //fragment
        //
        MonitoringInsertFragmentArgs bundle = MonitoringInsertFragmentArgs.fromBundle(getArguments());
        //
        //se vêm com alguma data do monitoring startfragment...
        //
        if(!bundle.getDia().isEmpty()){
            //
            //setta o editcontrol da data com a data de
            //monitorização que o utilizar previamente
            //escolheu (no monitoring start fragment)
            //
            binding.textInputLayoutData.getEditText().setText(bundle.getDia());
        }else{
            //
            //se não veio de nenhum lado (por ex
            //do monitoring start fragment)
            //definir a data como a data de hoje
            //mostra a data atual
            //
            final Calendar today = Calendar.getInstance();
            // Same yyyy-MM-dd shape that onDateSet builds, so the field holds one date format
            // either way.
            final String day = new SimpleDateFormat("yyyy-MM-dd").format(today.getTime());
            binding.textInputLayoutData.getEditText().setText(day);
        }
        //
        //set das mudanças das hints
        //dos componentes aquando do focus change
        //
        setHintChanges();
        //
        //handler das mudancas do focus
        //(para fechar o teclado)
        //
        handleFocusChange();
    }

    /**
     * Função para validar os campos introduzidos pelo user
     * @return um estado possível do pararmetro VALIDCODES
     */
    private VALIDCODES validateFields() {

        // Only the date is checked. Glucose, temperature, TA and respiration may be empty and are
        // sent as empty strings.
        final String data = binding.textInputLayoutData.getEditText().getText().toString();
        // The picker's placeholder space counts as empty.
        if(data.trim().isEmpty()) {
            return VALIDCODES.DATE_NOTFILLED;
        }
        return VALIDCODES.OK;

    }

    /**
     * Função chamada aquando do clique no botão de save
     */
    private void save(){
        AlertDialog.Builder mDialog = new AlertDialog.Builder(getActivity());

        switch (validateFields()) {
            case OK:
                // Set before sending so that the result observer treats the next reply as
                // belonging to this save.
                state_introduceddata = true;
                //cria o objecto e envia para a BD
                mViewModel.saveReading(
                        binding.textInputLayoutData.getEditText().getText().toString(),
                        binding.textInputLayoutGlicose.getEditText().getText().toString(),
                        binding.textInputLayoutTemperature.getEditText().getText().toString(),
                        binding.textInputLayoutTA.getEditText().getText().toString(),
                        binding.textInputLayoutRespiration.getEditText().getText().toString()
                );
                break;
            case DATE_NOTFILLED:
            case NOT_FILLED:
                //mostra alerta dizendo que os dados estão incompletos
                mDialog.setTitle(getResources().getString(R.string._title_alert));
                mDialog.setMessage(getResources().getString(R.string._dados_incompletos)).setPositiveButton(getResources().getString(R.string.login_ecraprincipal), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
        }
    }

    /**
     * Focus Change listener(s) - para fechar o teclado nos seus focus changes
     * fecha o spinner da respiraçao
     */
    private void handleFocusChange() {
        //
        //ao clicar no fragment, o spinner fecha
        //
        binding.getRoot().setOnClickListener(view -> {
            closeSpinner();
        });
        //
        //on focus change do edittext control da raspiraçao
        //
        binding.textInputLayoutRespiration.getEditText().setOnFocusChangeListener((view, isFocused) -> {
            // Leaving the respiration field closes the spinner and shows the last chosen value, or
            // nothing.
            if(!isFocused) {
                if (getActivity() != null && getView() != null) {
                    UtilsClass.getInstance().hideKeyboardFrom(getActivity(), getView());
                }
                closeSpinner();
            }
        });

        binding.textInputLayoutData.getEditText().setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                if (getActivity() != null && getView() != null) {
                    //
                    //fecha teclado, onde quer que ele esteja
                    //
                    UtilsClass.getInstance().hideKeyboardFrom(getActivity(), getView());
                }
            }
        });

        binding.textInputLayoutGlicose.getEditText().setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                if (getActivity() != null && getView() != null) {
                    UtilsClass.getInstance().hideKeyboardFrom(getActivity(), getView());
                }
            }
        });

        binding.textInputLayoutTA.getEditText().setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                if (getActivity() != null && getView() != null) {
                    UtilsClass.getInstance().hideKeyboardFrom(getActivity(), getView());
                }
            }
        });

        binding.textInputLayoutTemperature.getEditText().setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                if (getActivity() != null && getView() != null) {
                    UtilsClass.getInstance().hideKeyboardFrom(getActivity(), getView());
                }
            }
        });
    }

    /**
     * Esta função lida abrir/fechar o spinner customizado
     * em casa do utilizador clicar no mesmo
     */
    private void handleSpinner() {
        //
        //rem o cursor da edittext da caixa
        //da respiraçao
        //
        binding.textInputLayoutRespiration.getEditText().setCursorVisible(false);
        //
        //cria um obj RespirationAdapter
        //
        mRespirationAdapter = new RespirationAdapter(getContext(), new SpinnerItemClick<RespirationModel>() {
            @Override
            public void onItemClick(RespirationModel object) {
                    //
                    //seta o item respirationmodel com
                    //a respiraçao seleccionada pelo user
                    //
                    respiration = object;
                    //
                    // Ativa o Selected Background de acordo com o item que selecionado
                    //
                    for (RespirationModel model_in : respirationModels){
                        // Matching is by content text, so every entry with the same text as the
                        // chosen one is marked selected and all others are cleared.
                        model_in.setSelected(model_in.getContent().equals(object.getContent()));
                    }
                    //
                    // Adiciona o selecionado ao 1º lugar
                    //
                    respirationModels.set(0, respiration);
                    //
                    // Esconde o First item background
                    //
                    binding.viewFirstItemBg.setVisibility(View.GONE);
                    binding.textViewHintSimulation.setVisibility(View.GONE);
                    //
                    // Atualiza a lista
                    //
                    mRespirationAdapter.refreshList(respirationModels);
                    //
                    // Esconde a recycler view
                    //
                    binding.spinnerRespiration.setVisibility(View.GONE);
                    //
                    // Default
                    //
                    binding.textInputLayoutRespiration.setHint(getResources().getString(R.string.respira_o));
                    //
                    // Set the content text
                    //
                    binding.textInputLayoutRespiration.getEditText().setText(respiration.getContent());
            }

            @Override
            public void onCloseSpinner() {
                closeSpinner();
            }
        });

        binding.spinnerRespiration.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.spinnerRespiration.setAdapter(mRespirationAdapter);

        //
        // Cria a lista de items para a adapter
        //
        List<String> respirationStringsArray = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.respiration_array)));
        //
        // Cria um modelo por cada item, nenhum seleccionado
        //
        respirationModels = new ArrayList<>();

        for (String msg : respirationStringsArray)
            respirationModels.add(new RespirationModel(msg, false));

        // The adapter gets this same list; onItemClick edits it in place and then refreshes the
        // adapter.
        mRespirationAdapter.refreshList(respirationModels);
        //
        // Abrir o spinner
        //
        binding.viewOpenRecycler.setOnClickListener(v -> {
            //
            // Torna visivel o textview principal (Hint)
            //
            binding.textViewHintSimulation.setVisibility(View.VISIBLE);
            //
            // Mostra o background
            //
            binding.viewFirstItemBg.setVisibility(View.VISIBLE);
            //
            // Limpa o texto presente
            //
            binding.textInputLayoutRespiration.getEditText().setText("");
            //
            // given focus
            //
            binding.textInputLayoutRespiration.requestFocus();
            //
            // limpa a hint
            //
            binding.textInputLayoutRespiration.setHint("");
            //
            // Mostra a recyclerview
            //
            binding.spinnerRespiration.setVisibility(View.VISIBLE);

        });
    }

    /**
     * Função executada para fechar o spinner da respiraçao
     */
    private void closeSpinner(){
        binding.viewFirstItemBg.setVisibility(View.GONE);
        binding.textViewHintSimulation.setVisibility(View.GONE);
        //
        //caso haja uma respiraçao seleccionada...
        //
        if(respiration!=null) {
            //
            //mostra a respiraçao add pelo user
            //
            binding.textInputLayoutRespiration.getEditText().setText(respiration.getContent());
        }
        else{
            //
            //deixar vazio
            //
            binding.textInputLayoutRespiration.getEditText().setText("");
        }
        binding.textInputLayoutRespiration.setHint(getResources().getString(R.string.respira_o));
        binding.textInputLayoutRespiration.setFocusable(false);
        binding.textInputLayoutRespiration.clearFocus();
        //
        // Oculta a recyclerview
        //
        binding.spinnerRespiration.setVisibility(View.GONE);
    }

    /**
     * onResume a fragment
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mViewModel != null) initViewModel();
    }

    /**
     * A view model
     */
    private void initViewModel() {
    }

    /**
     * Escuta pelas mudanças na data
     * na date picker dialog
     *
     * @param datePicker view inflated da datepicker
     * @param year o ano definido na escolha da data
     * @param month o mes definido na escolha da data
     * @param day o dia definido na escolha da data
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months start at zero, hence month+1. Month 0 and day 7 become "-01-07", the
        // same yyyy-MM-dd shape used for the default date.
        String selectedDate =  String.format(Locale.getDefault(), "%d-%02d-%02d", year, month+1, day);
        //
        //o calendario onde o utilizador seleccionou
        //
        Calendar dateSelected = Calendar.getInstance();
        // dateSelected keeps the current clock time and is created just before currentTime, so
        // picking today does not count as the future. Only later days trigger the warning.
        dateSelected.set(year, month, day);
        //
        //a data atual
        //
        Date currentTime = Calendar.getInstance().getTime();
        //
        //se estiver no futuro
        //
        if (dateSelected.getTime().after(currentTime)) {
            // Exibe caixa de diálogo de aviso
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle(R.string._title_alert);
            alertDialog.setMessage(R.string._data_frente);
            // Only its OK closes the warning, so the future date cannot stay.
            alertDialog.setCancelable(false);
            alertDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    //
                    //então seta a data a dia de hoje
                    //
                    Calendar today = Calendar.getInstance();
                    final String day = new SimpleDateFormat("yyyy-MM-dd").format(today.getTime());
                    binding.textInputLayoutData.getEditText().setText(day);
                    dialog.dismiss();

                }
            }).create().show();
        }
        //
        //a data (field) fica com a seleçda cursada
        //
        binding.textInputLayoutData.getEditText().setText(selectedDate);
    }

    /**
     * Apaga a hint quando o utilizador
     * clica para inserir a data
     * (ou outro componente)
     */
    private void setHintChanges(){
        // The cursor is hidden because the date is set through the picker.
        binding.textInputLayoutData.getEditText().setCursorVisible(false);
        binding.textInputLayoutData.getEditText().addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // An empty field shows the hint text and any content shows the field name. The three
            // watchers below follow the same rule.
            public void afterTextChanged(Editable s) {
                //
                //caso o field esteja vazio, mostra a hint
                //
                if (s.toString().isEmpty()) {
                    binding.textInputLayoutData.setHint(getString(R.string.data_hint));
                }
                //
                //caso contrario, mostra o nome do campo
                //
                else {
                    binding.textInputLayoutData.setHint(getString(R.string.data));
                }
            }
        });
        binding.textInputLayoutGlicose.getEditText().addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            public void afterTextChanged(Editable s) {
                //
                //caso o field esteja vazio, mostra a hint
                //
                if (s.toString().isEmpty()) {
                    binding.textInputLayoutGlicose.setHint(getString(R.string.glicose_hint));
                }
                //
                //caso contrario, mostra o nome do campo
                //
                else {
                    binding.textInputLayoutGlicose.setHint(getString(R.string.glicose));
                }
            }
        });
        binding.textInputLayoutTA.getEditText().addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            public void afterTextChanged(Editable s) {
                //
                //caso o field esteja vazio, mostra a hint
                //
                if (s.toString().isEmpty()) {
                    binding.textInputLayoutTA.setHint(getString(R.string.ta_hint));
                }
                //
                //caso contrario, mostra o nome do campo
                //
                else {
                    binding.textInputLayoutTA.setHint(getString(R.string.ta));
                }
            }
        });
        binding.textInputLayoutTemperature.getEditText().addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            public void afterTextChanged(Editable s) {
                //
                //caso o field esteja vazio, mostra a hint
                //
                if (s.toString().isEmpty()) {
                    binding.textInputLayoutTemperature.setHint(getString(R.string.temperatura_hint));
                }
                //
                //caso contrario, mostra o nome do campo
                //
                else {
                    binding.textInputLayoutTemperature.setHint(getString(R.string.temperatura));
                }
            }
        });
    }
}

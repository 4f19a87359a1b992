#!/usr/bin/env python3
# dev-time: move first-commit files that don't compile to pending/ (git mv); static import closure + compiler errors
import re, os, glob, subprocess, sys, collections
ROOT=os.path.abspath(os.path.join(os.path.dirname(os.path.abspath(__file__)),'..')); os.chdir(ROOT)
SRC='src/main/java'
def decls(path, t):
    pkg=re.search(r'^package ([\w.]+)',t,re.M); pkg=pkg.group(1) if pkg else ''
    names=set()
    if path.endswith('.java'):
        names.add(os.path.basename(path)[:-5])
    else:
        for m in re.finditer(r'^(?:(?:public|internal|private|protected|open|abstract|sealed|data|enum|annotation|inline|value|fun|const|inner|expect|actual|@\w+(?:\([^)]*\))?)\s+)*(?:class|interface|object|typealias|fun(?:\s*<[^>]*>)?|val|var)\s+(?:[\w<>?,. ]+\.)?`?(\w+)`?',t,re.M):
            names.add(m.group(1))
    return pkg,names
def index(bases):
    idx={}; files={}
    for b in bases:
        for p in glob.glob(f'{b}/**/*.kt',recursive=True)+glob.glob(f'{b}/**/*.java',recursive=True):
            t=open(p,encoding='utf-8',errors='replace').read(); files[p]=t
            pkg,names=decls(p,t)
            for n in names: idx.setdefault(pkg+'.'+n,set()).add(p)
    return idx,files
OWN=re.compile(r'^(com\.obletix|zendesk\.|com\.caldetia|com\.cytatro|com\.dalritia)')
def resolvable(imp, idx, pkgs, generated):
    if imp.endswith('.*'): return imp[:-2] in pkgs
    parts=imp.split('.')
    for i in range(len(parts),1,-1):
        if '.'.join(parts[:i]) in idx: return True
    if parts[-1]=='R' or (len(parts)>2 and parts[-2]=='R') or '.R.' in imp: return '.'.join(parts[:parts.index('R')]) in generated
    return False
def static_pass(generated):
    moved=0
    while True:
        idx,files=index([SRC,'stubs/java'])
        pkgs={decls(p,t)[0] for p,t in files.items()}
        bad=[]
        for p,t in files.items():
            if not p.startswith(SRC): continue
            for imp in re.findall(r'^import\s+(?:static\s+)?([\w.*]+)',t,re.M):
                if OWN.match(imp) and not resolvable(imp,idx,pkgs,generated):
                    bad.append(p); break
        if not bad: return moved
        for p in bad: move(p)
        moved+=len(bad)
def move(p):
    dst='pending/'+p[len(SRC)+1:]
    os.makedirs(os.path.dirname(dst),exist_ok=True)
    subprocess.run(['git','mv',p,dst],check=True)
def compile_errors():
    # stale classes of the project's own packages would hide what is missing
    subprocess.run("find target/classes/com/obletix target/classes/zendesk target/classes/com/zendesk target/classes/com/caldetia target/classes/com/cytatro target/classes/com/dalritia -name '*.class' ! -name 'R.class' ! -name 'R$*.class' -delete 2>/dev/null",shell=True)
    r=subprocess.run('mvn -B -o compile -Dexec.skip -Dmdep.skip',shell=True,capture_output=True,text=True)
    out=r.stdout+r.stderr
    open('/tmp/compile.log','w').write(out)
    kt=set(re.findall(r'^\[ERROR\] file://(/[^:]+):\d+:\d+',out,re.M))
    jv=set(re.findall(r'^\[ERROR\] (/[^:]+\.java):\[\d+',out,re.M))
    return r.returncode, {os.path.relpath(p,ROOT) for p in kt|jv}
generated=set(re.search(r'<app.extraPackages>(.*?)</app.extraPackages>',open('pom.xml').read()).group(1).split(':'))|{'com.obletix'}
if __name__=='__main__':
    for it in range(int(sys.argv[1]) if len(sys.argv)>1 else 30):
        n=static_pass(generated)
        rc,errs=compile_errors()
        errs={e for e in errs if e.startswith(SRC)}
        print(f'round {it}: static moved {n}, compile rc {rc}, files with errors {len(errs)}',flush=True)
        if rc==0: break
        if not errs:
            print('errors outside src'); break
        for p in errs: move(p)
